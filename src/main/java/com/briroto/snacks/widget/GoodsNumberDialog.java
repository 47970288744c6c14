package com.briroto.snacks.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.model.GoodsModel;

/**
 * 编辑购物车商品数量的对话框
 */
public class GoodsNumberDialog extends Dialog {

    public GoodsNumberDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private GoodsModel bean;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private EditText dialog_number;

        public Builder(Context context, GoodsModel bean) {
            this.context = context;
            this.bean = bean;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        // 输入框中的数量写回商品
        public GoodsModel getBean() {
            bean.setQuantity(dialog_number.getText().toString());
            return bean;
        }

        public GoodsNumberDialog create() {
            final GoodsNumberDialog dialog = new GoodsNumberDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_goods_number, null);
            dialog.setContentView(layout);
            bean.setOldQuantity(bean.getQuantity());
            // 返回键取消时恢复原来的数量
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    bean.setQuantity(bean.getOldQuantity());
                }
            });

            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);

            dialog_number = (EditText) layout.findViewById(R.id.dialog_number);
            dialog_number.setText(bean.getQuantity());
            dialog_number.setSelection(dialog_number.getText().length());
            layout.findViewById(R.id.dialog_number_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = getNumber();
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

            Button dialog_positive = (Button) layout.findViewById(R.id.dialog_positive);
            dialog_positive.setText(positiveButtonText);
            dialog_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            Button dialog_negative = (Button) layout.findViewById(R.id.dialog_negative);
            dialog_negative.setText(negativeButtonText);
            dialog_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 恢复原来的数量(输入框为空时调用方不会恢复)
                    bean.setQuantity(bean.getOldQuantity());
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }

        private int getNumber() {
            String text = dialog_number.getText().toString();
            return "".equals(text) ? 0 : Integer.parseInt(text);
        }
    }
}
