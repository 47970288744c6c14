/*
 * Dialog for editing a goods item's quantity. The Builder saves the current quantity and shows it
 * in an edit box with minus and plus buttons. If the dialog is cancelled, the saved value is
 * restored. getBean writes the box's text back into the item.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.briroto.snacks.R;
import com.briroto.snacks.model.GoodsModel;

/**
 * 编辑购物车商品数量的对话框
 */
public class GoodsNumberDialog extends UserDialog {

    public GoodsNumberDialog(Context context) {
        super(context);
    }

    public static class Builder extends UserDialog.Builder {
        private GoodsModel bean;
        private EditText dialog_number;

        public Builder(Context context, GoodsModel bean) {
            super(context);
            this.bean = bean;
        }

        // 输入框中的数量写回商品
        public GoodsModel getBean() {
            // Must be called after create, because dialog_number is set only there; the text is
            // stored exactly as typed, even when empty.
            bean.setQuantity(dialog_number.getText().toString());
            return bean;
        }

        @Override
        public GoodsNumberDialog create() {
            GoodsNumberDialog dialog = new GoodsNumberDialog(context);
            View layout = bind(dialog, R.layout.dialog_goods_number);
            // The quantity is saved before the cancel listener is attached, so the listener has a
            // value to roll back to.
            bean.setOldQuantity(bean.getQuantity());
            // 返回键取消时恢复原来的数量
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    bean.setQuantity(bean.getOldQuantity());
                }
            });
            dialog_number = (EditText) layout.findViewById(R.id.dialog_number);
            dialog_number.setText(bean.getQuantity());
            // Places the cursor after the last character.
            dialog_number.setSelection(dialog_number.getText().length());
            layout.findViewById(R.id.dialog_number_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = getNumber();
                    // The minus button stops at 1: a value of 2 becomes 1, and a value of 1 is
                    // left unchanged.
                    if (number > 1) {
                        dialog_number.setText(String.valueOf(number - 1));
                    }
                }
            });
            layout.findViewById(R.id.dialog_number_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_number.setText(String.valueOf(getNumber() + 1));
                }
            });
            return dialog;
        }

        private int getNumber() {
            String text = dialog_number.getText().toString();
            // Empty text counts as 0, so pressing plus on an empty box gives 1. Non-numeric or
            // oversized text makes parseInt throw NumberFormatException.
            return "".equals(text) ? 0 : Integer.parseInt(text);
        }
    }
}
