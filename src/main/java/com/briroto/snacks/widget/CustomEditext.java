/*
 * Reusable text input made of an editor and a tap-to-clear control, inflated from its own layout.
 * The two-argument constructor looks up the child views, wires the clear control to empty the
 * editor, and adds a watcher that shows the control only while text is present. The Set methods
 * then adjust hint, masking, line mode, or a length limit with input type, each acting on the
 * editor found during construction, so none may run before it.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briroto.snacks.R;

/**
 * 自定义编辑框
 */
public class CustomEditext extends RelativeLayout {
    /**
     * Exposed directly so screens can read the entered text or add their own listeners.
     */
    public EditText editText;
    private ImageView imageView;
    private RelativeLayout rel_clear;

    /**
     * Passing null attributes routes through the inflating constructor, so code-created instances
     * get the same children.
     */
    public CustomEditext(Context context) {
        this(context, null);
    }

    /**
     * 提示文字
     */
    public void SetTip(int resid){
        editText.setHint(resid);
        // Hint colour is fixed here, overriding any hint colour from the layout.
        editText.setHintTextColor(Color.parseColor("#b2b2b2"));
    }

    /**
     * 设置输入类型
     */
    public void SetIsPassword(){
        // Masks displayed characters only; input type and filters stay unchanged.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void SetSingleLine(){
        editText.setSingleLine();
    }

    /**
     * 设置输入类型
     */
    public void SetIsPhone(){
        // Phone entry limited to 11 characters; the new filter array replaces any previous filters
        // rather than adding to them.
        int maxLength = 11;
        InputFilter[] filters = {new InputFilter.LengthFilter (maxLength)};
        editText.setFilters(filters);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 设置验证码长度
     */
    public void SetIsCheckCode(){
        // Limits to 6 digits; whichever of the two limit methods runs last wins.
        int maxLength = 6;
        InputFilter[] filters = {new InputFilter.LengthFilter (maxLength)};
        editText.setFilters(filters);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    public CustomEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout's views to this container; the lookups below depend on these ids
        // being in the custom_clear_editext layout.
        inflater.inflate(R.layout.custom_clear_editext, this);

        imageView = (ImageView) findViewById(R.id.img_clear);
        rel_clear = (RelativeLayout) findViewById(R.id.rel_clear);
        // Clearing sets empty text, which fires the watcher and hides the control.
        rel_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText = (EditText) findViewById(R.id.text_content);
        // 14 is interpreted as scaled pixels, replacing the layout's text size.
        editText.setTextSize(14);

        editText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Uses the editor's full text instead of the change arguments; any non-empty
                // content shows both views and zero length hides them.
                if (editText.getText() != null && editText.getText().length() != 0) {
                    imageView.setVisibility(View.VISIBLE);
                    rel_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                    rel_clear.setVisibility(View.GONE);
                }

            }


            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            public void afterTextChanged(Editable s) {
            }
        });
    }

}
