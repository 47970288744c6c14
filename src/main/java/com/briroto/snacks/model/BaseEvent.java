/*
 * Event object, posted on EventBus as MyLoginCallback does, that carries a message type plus
 * whichever payload its constructor set. The payload is a map with an optional key, a typed list,
 * a list of Activity names, or a saved Uri with a Bitmap. Fields a constructor does not set stay
 * null, and MsgType stays 0 for the varargs and Uri constructors. Receivers therefore read
 * getMsgType together with the matching getter.
 */
package com.briroto.snacks.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseEvent<T> {


    /**
     * Stays 0 unless set by a constructor that takes MsgType or by setMsgType.
     */
    private int MsgType;


    private String key;

    public BaseEvent(int MsgType){
        this.MsgType = MsgType;
    }

    /**
     * The map is stored by reference, so later changes by the sender are seen by receivers.
     */
    public BaseEvent(HashMap<String, Object> hashMap,int MsgType){
        this.MsgType = MsgType;
        this.hashMap = hashMap;
    }

    public BaseEvent(HashMap<String, Object> hashMap,int MsgType,String key){
        this.MsgType = MsgType;
        this.key = key;
        this.hashMap = hashMap;
    }

    public BaseEvent(List<T> list,int MsgType){
        this.list = list;
        this.MsgType = MsgType;
    }

    public BaseEvent(int MsgType,String key){
        this.MsgType = MsgType;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    /**
     * Copies the names into a new ArrayList. Passing none or null leaves exitActivities null
     * rather than empty, and MsgType stays 0.
     */
    public BaseEvent(String ... exitActivities){
        if(exitActivities!=null && exitActivities.length>0){
            this.exitActivities = new ArrayList<String>();
            for(String strActivity : exitActivities){
                this.exitActivities.add(strActivity);
            }
        }
    }

    private List<String> exitActivities = null;

    public List<String> getExitActivities() {
        return exitActivities;
    }

    public void setExitActivities(List<String> exitActivities) {
        this.exitActivities = exitActivities;
    }
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
    private HashMap<String, Object> hashMap;

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }
    public void setHashMap(HashMap<String, Object> hashMap) {
        this.hashMap = hashMap;
    }

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private Uri saveUri;

    public Uri getSaveUri() {
        return saveUri;
    }

    public void setSaveUri(Uri saveUri) {
        this.saveUri = saveUri;
    }

    private Uri outputUri;

    public Uri getOutputUri() {
        return outputUri;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }

    /**
     * Leaves outputUri null; only setOutputUri fills it.
     */
    public BaseEvent(Uri saveUri, Bitmap bitmap){
        this.saveUri = saveUri;
        this.bitmap = bitmap;
    }
}
