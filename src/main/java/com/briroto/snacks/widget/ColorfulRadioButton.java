/*
 * Radio button that swaps its top icon and text colour to match its checked state. Each setChecked
 * call first applies the state through the superclass, then picks a pressed or normal drawable
 * according to which of three key characters the label contains, decodes it, and installs it as a
 * 20dp top drawable. When checked, the colour resource is applied to the text and the bitmap is
 * also passed through ImgHelper before display.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DimenHelper;
import com.briroto.snacks.helpers.ImgHelper;

public class ColorfulRadioButton extends RadioButton {

    public ColorfulRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        Bitmap bitm = null;
        int mipmapId = 0;
        // Reads the state back after super so the icon matches what was actually applied.
        if (isChecked()) {
            if (getText() != null) {
                String txt = getText().toString();
                // Tests run in order, so a label containing more than one key character gets the
                // icon of the first match.
                if (txt.indexOf("零") != -1)
                    mipmapId = R.drawable.ic_lingshi_pressed;
                else if (txt.indexOf("特") != -1)
                    mipmapId = R.drawable.ic_tejia_pressed;
                else if (txt.indexOf("我") != -1)
                    mipmapId = R.drawable.ic_personal_pressed;
                else
                    mipmapId = 0;
            }
            Color.parseColor("#FF6B53");
            bitm = BitmapFactory.decodeResource(getContext().getResources(),
                    mipmapId);
            // This colour goes to the text and, together with the decoded bitmap, to ImgHelper,
            // whose result replaces the icon.
            int color = getResources()
                    .getColor(R.color.radiobutton_selector);
            setTextColor(color);
            bitm = new ImgHelper().getAlphaBitmap(bitm, color);

        } else {

            // Unchecked path picks the normal icon and uses the bitmap as decoded, without the
            // helper step.
            if (getText() != null) {
                String txt = getText().toString();
                if (txt.indexOf("零") != -1)
                    mipmapId = R.drawable.ic_lingshi_normal;
                else if (txt.indexOf("特") != -1)
                    mipmapId = R.drawable.ic_tejia_normal;
                else if (txt.indexOf("我") != -1)
                    mipmapId = R.drawable.ic_personal_normal;
                else
                    mipmapId = 0;
            }
            // Decodes the chosen normal icon; a label with none of the three characters leaves the
            // resource id at 0.
            bitm = BitmapFactory.decodeResource(getContext().getResources(),
                    mipmapId);
            int text_color = getResources().getColor(
                    R.color.tab_normal_color);
            // Normal-state text colour comes from a separate resource, so the checked and
            // unchecked looks are set independently.
            setTextColor(text_color);

        }

        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // explicitly to a square whose side is DimenHelper.dip2px of 20.
        Drawable drawable = new BitmapDrawable(getResources(), bitm);
        drawable.setBounds(0, 0, new DimenHelper().dip2px(getContext(), 20),
                new DimenHelper().dip2px(getContext(), 20));
        setCompoundDrawables(null, drawable, null, null);


    }


}
