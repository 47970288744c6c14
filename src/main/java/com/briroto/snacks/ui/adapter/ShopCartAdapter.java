/*
 * Backs a shopping cart list: each row shows a cart item's image, truncated name, price and
 * quantity, plus a checkbox, plus and minus buttons, and a delete icon. Selection is kept twice,
 * in each GoodsModel's checked flag and in the static position-to-Boolean map, and the two are
 * kept in step on each checkbox change and on setList. Quantity changes go through
 * ButtonClickListener and updateCart, which post EventBus events carrying the recomputed total of
 * checked items. Deleting an item posts its id and the total, removes it from the list and
 * re-syncs the map. Each handler ends by calling notifyDataSetChanged, so getView rebinds every
 * row with fresh listeners.
 */
package com.briroto.snacks.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.widget.GoodsNumberDialog;
import com.briroto.snacks.widget.UserDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车适配器
 */

public class ShopCartAdapter extends BaseAdapter {
    private List<GoodsModel> list;
    private LayoutInflater inflater;
    private Context context;
    private int resourceId;
    private HashMap<Integer, String> hashMapContent = new HashMap<>();

    /**
     * Static, so it is shared by every instance; each constructor call replaces it with a new
     * empty map for all of them.
     */
    private static HashMap<Integer, Boolean> isSelected;

    @SuppressLint("UseSparseArrays")
    public ShopCartAdapter(Context context, List<GoodsModel> list, int resourceId) {
        this.list = list;
        this.context = context;
        this.resourceId = resourceId;
        inflater = LayoutInflater.from(context);
        // The map must exist before initDate, which writes through getIsSelected.
        isSelected = new HashMap<>();
        // 初始化数据
        initDate(list);
    }

    /**
     * Puts false for every index from 0 to size-1, so the map starts with one entry per item.
     */
    private void initDate(List<GoodsModel> list) {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);//默认都没选中
        }
    }

    /**
     * Overwrites the entries for indices 0 to size-1 with each model's isChecked value; keys at or
     * beyond the new size are left as they were.
     */
    public void setList(List<GoodsModel> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, list.get(i).isChecked());
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ShopCartAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final GoodsModel bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflates without a parent, so the row's root layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(resourceId, null);
            holder = new ViewHolder();

            // 初始化组件
            holder.shop_photo = (ImageView) convertView
                    .findViewById(R.id.cart_Icon);
            holder.shop_name = (TextView) convertView
                    .findViewById(R.id.cart_Name);
            holder.shop_price = (TextView) convertView
                    .findViewById(R.id.cart_price);
            holder.shop_number = (EditText) convertView
                    .findViewById(R.id.edt);
            holder.shop_check = (CheckBox) convertView
                    .findViewById(R.id.cart_check);
            holder.btnAdd = (RelativeLayout) convertView
                    .findViewById(R.id.numAdd);
            holder.btnSub = (RelativeLayout) convertView
                    .findViewById(R.id.numSub);
            holder.shop_delete = (ImageView) convertView
                    .findViewById(R.id.shop_delete);


            // The holder is stored on the view, so a recycled convertView skips the findViewById
            // calls.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        GlideHelper.getInstance().DisplayNetImage(bean.getGood_logo(), holder.shop_photo);
        // Names longer than 9 characters are cut to the first 9 plus "..", so a 12-character name
        // shows as 9 characters and ".."; a null name shows as empty.
        holder.shop_name.setText(bean.getGoods_name() != null ? (bean.getGoods_name().length() > 9 ? bean.getGoods_name().substring(0, 9) + ".." : bean.getGoods_name()) : "");
        holder.shop_price.setText(bean.getSell_price() != null ? bean.getSell_price() : "");
        // The tag is overwritten on every bind, so it always holds the position of the row
        // currently bound.
        holder.shop_number.setTag(position);
        holder.shop_number.setText(String.valueOf(bean.getQuantity()));

        // 监听checkBox并根据原来的状态来设置新的状态
        holder.shop_check.setTag(position);
        // When the map is empty, the checkbox state is not set and no listener is attached.
        if (getIsSelected().size() > 0) {
            // A row shows as checked only when the model flag is true and the map entry is also
            // true; otherwise it is forced off.
            if (list.get(position).isChecked()) {//表示有数据并且为true
                holder.shop_check.setChecked(getIsSelected().get(position));
            } else {
                holder.shop_check.setChecked(false);
            }
            holder.shop_check.setOnCheckedChangeListener(new CheckBoxChangedListener());
        }

        // With focus disabled, tapping the quantity field does not bring up the keyboard, and the
        // click goes to the listener that opens the number dialog.
        holder.shop_number.setFocusableInTouchMode(false);
        holder.shop_number.setFocusable(false);
        // All three views share one listener class, which tells them apart by view id; each
        // instance captures the quantity as of this bind.
        holder.shop_number.setOnClickListener(new ButtonClickListener(bean,holder.shop_number, Integer.parseInt(bean.getQuantity())));
        holder.btnSub.setOnClickListener(new ButtonClickListener(bean,holder.shop_number, Integer.parseInt(bean.getQuantity())));
        holder.btnAdd.setOnClickListener(new ButtonClickListener(bean,holder.shop_number, Integer.parseInt(bean.getQuantity())));

        holder.shop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.Builder builder = new UserDialog.Builder(context);
                builder.setTitle("确认删除该购物车吗？");
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除当前购物车商品
                        Log.d("ShopCart", bean.getId()+ "+++bean.getId()");
                        // The item is unchecked before getTotalPrice runs, so the posted total
                        // leaves out the item being deleted.
                        bean.setIsChecked(false);
                        // The payload is the item id and the current total, separated by a tab.
                        EventBus.getDefault().post(new BaseEvent<String>(EventConstant.MESSAGE_DEL_CART, bean.getId() + "\t" + getTotalPrice()));
                                list.remove(position);
                                // After the removal, setList rewrites the map from the remaining
                                // items' flags, so map indices match the shifted list.
                                setList(list);
                                notifyDataSetChanged();
                                dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        return convertView;
    }

    /**
     * Sums quantity times price over checked items only. When the price contains "￥", its first
     * character is dropped before parsing, so "￥12.50" with quantity 2 adds 25.0. The double
     * product is narrowed to float by the compound assignment.
     */
    private float getTotalPrice() {
        float totalPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            final GoodsModel bean = list.get(i);
            String goods_price = bean.getSell_price();
            if (bean.isChecked()) {
                if (bean.getSell_price().contains("￥")) {
                    goods_price = bean.getSell_price().substring(1, bean.getSell_price().length());
                }
                totalPrice += (Integer.parseInt(bean.getQuantity()) * Double.parseDouble(goods_price));
            }
        }
        return totalPrice;
    }

    /**
     * Returns true for an empty list and stops at the first unselected index.
     */
    private boolean isAllSelected() {
        boolean result = true;
        for (int i = 0; i < list.size(); i++) {
            if (!getIsSelected().get(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Posts the new total first, then the changed item under the key "cart".
     */
    private void updateCart(GoodsModel bean) {
        EventBus.getDefault().post(new BaseEvent<String>(EventConstant.MESSAGE_CART_UPDATE_PRICE, "" + getTotalPrice()));
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("cart", bean);
        EventBus.getDefault().post(new BaseEvent<HashMap<String, Object>>(hashMap, EventConstant.MESSAGE_CART_UPDATE_NUMBER));
    }

    private final class ViewHolder {
        public ImageView shop_photo;
        public ImageView shop_delete;
        public TextView shop_name;
        public TextView shop_price;
        public EditText shop_number;
        public CheckBox shop_check;
        public RelativeLayout btnAdd;
        public RelativeLayout btnSub;
    }

    /**
     * Writes the new state into both the map and the model, then posts the updated total and
     * whether every item is now selected.
     */
    private final class CheckBoxChangedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton cb, boolean flag) {

            int position = (Integer) cb.getTag();
            getIsSelected().put(position, flag);//改变当前选择状态，重新放入列表中
            GoodsModel bean = list.get(position);
            bean.setIsChecked(flag);
            Log.d("ShopCart", getTotalPrice() + "+getTotalPrice++");
            EventBus.getDefault().post(new BaseEvent<String>(EventConstant.MESSAGE_CART_UPDATE_PRICE, "" + getTotalPrice()));
            EventBus.getDefault().post(new BaseEvent<String>(EventConstant.MESSAGE_CART_UPDATE_ALL, "" + isAllSelected()));
        }
    }


    /**
     * The quantity in number is the bound value, and each click changes it. The rebind that
     * follows notifyDataSetChanged replaces the listener with one holding the model's new
     * quantity.
     */
    private final class ButtonClickListener implements View.OnClickListener {
        private EditText editText;
        private int number;
        private GoodsModel bean;

        public ButtonClickListener(GoodsModel bean, EditText editText, int number) {
            this.bean = bean;
            this.editText = editText;
            this.number = number;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.numSub) {
                // Decrementing stops at 1, so a quantity never drops below 1 through this button;
                // the plus button has no upper limit.
                if (number > 1) {
                    number--;
                    editText.setText(String.valueOf(number));
                    bean.setQuantity(number + "");
                    // 减法按钮监听
                    updateCart(bean);
                }
            } else if (v.getId() == R.id.numAdd) {
                number++;
                editText.setText(String.valueOf(number));
                bean.setQuantity(number + "");
                // 加法按钮监听
                updateCart(bean);
            } else if (v.getId() == R.id.edt) {
                final GoodsNumberDialog.Builder builder = new GoodsNumberDialog.Builder(context,bean);
                builder.setTitle("编辑购物车数量");
                builder.setMessage("数量加减");
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Takes the bean from the dialog. An empty quantity does nothing and
                        // leaves the dialog open, and a value of 0 or less shows a toast and also
                        // keeps it open.
                        bean = builder.getBean();
                        if (!TextUtils.isEmpty(bean.getQuantity())) {
                            if (Integer.parseInt(bean.getQuantity()) > 0) {
                                editText.setText(bean.getQuantity());
                                updateCart(bean);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果取消了，恢复到原来的数量
                        if (!TextUtils.isEmpty(bean.getOldQuantity())) {
                            bean.setQuantity(bean.getOldQuantity());
                        }
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            // Runs on every click, including the dialog case, where it runs as soon as the dialog
            // is shown rather than after it closes.
            notifyDataSetChanged();
        }
    }
}
