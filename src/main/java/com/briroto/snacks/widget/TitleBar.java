/*
 * A reusable header bar that inflates include_header into itself, keeps references to its left,
 * centre and right child views, pads the cart-count badge, and then applies any title, icon and
 * badge values given as XML attributes. Every public method afterwards only forwards a text,
 * image, visibility, listener or colour to one of those cached children. They depend on init
 * having run, which each constructor does, so the fields are filled before any caller can use
 * them.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DimenHelper;

/**
 * 自定义顶部标题栏
 * <p/>
 * 方法：
 * setLeftImageResource(int resId)              设置左边按钮图标
 * setRightImageResource(int resId)             设置右边按钮图标
 * setTitle(String title)                       设置标题
 * setLeftImageVisibility(int visibility)       定义左边图标是否显示
 * setRightImageVisibility(int visibility)      定义右边图标是否显示
 * setLeftTextVisibility(int visibility)        定义左边文字是否显示
 * setRightTextVisibility(int visibility)       定义右边文字是否显示
 */
public class TitleBar extends RelativeLayout {
    /**
     * Kept so setTitleBackGroundColor can resolve a colour resource id after construction.
     */
    private Context mContext;

    ImageView leftImage, rightImage, leftTextImage;
    TextView leftText, rightText, centerText, tv_cart_count;
    RadioGroup btnGroup;
    RadioButton btnContact, btnMsg;

    RelativeLayout leftLayout, rightLayout;
    RelativeLayout rel_titleBar;

    /**
     * Created from code, so there is no AttributeSet and the layout's default content stays as it
     * is.
     */
    public TitleBar(Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }

    /**
     * Inflating with this as the root attaches the header's views as children of this bar, which
     * is why the findViewById calls below can find them. An id that is missing from the layout
     * leaves its field null, and the setter that uses it would then fail.
     */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_header, this);
        leftImage = (ImageView) findViewById(R.id.left_image);
        leftText = (TextView) findViewById(R.id.left_text);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftTextImage = (ImageView) findViewById(R.id.left_text_image);

        centerText = (TextView) findViewById(R.id.center_text);

        btnGroup = (RadioGroup) findViewById(R.id.btn_group);
        btnContact = (RadioButton) findViewById(R.id.btn_contact);
        btnMsg = (RadioButton) findViewById(R.id.btn_msg);

        rightImage = (ImageView) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_text);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rel_titleBar = (RelativeLayout) findViewById(R.id.rel_titleBar);
        tv_cart_count = (TextView)findViewById(R.id.tv_cart_count);

        // The badge padding is set once here. After this, the badge changes only through its text
        // and visibility setters.
        setTextViewSize(tv_cart_count, context);

        parseStyle(context, attrs);

    }

    /**
     * 设置小红点大小
     */
    private void setTextViewSize(TextView textView, Context mContext) {
        // Horizontal padding comes from 3 and vertical padding from 1, each converted through
        // dip2px. Left and right are equal and top and bottom are equal, so the text stays centred
        // in the badge.
        int paddingPixels = new DimenHelper().dip2px(mContext, 3);
        int paddingPixelsTop = new DimenHelper().dip2px(mContext, 1);
        Log.d("TitleBar", paddingPixels + ":paddingPixels==" + paddingPixelsTop);
        textView.setPadding(paddingPixels, paddingPixelsTop, paddingPixels, paddingPixelsTop);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        // The attributes are read only when the view is inflated from XML.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

            // An absent attribute gives null here, so the title TextView shows no text instead of
            // the layout's text.
            String title = ta.getString(R.styleable.TitleBar_centerText);
            centerText.setText(title);

            Drawable leftDrawable = ta.getDrawable(R.styleable.TitleBar_leftImage);
            // Unlike the title, an icon is replaced only when the attribute is present. Otherwise
            // the drawable from the layout remains.
            if (leftDrawable != null) {
                leftImage.setImageDrawable(leftDrawable);
            }

            Drawable rightDrawable = ta.getDrawable(R.styleable.TitleBar_rightImage);
            if (rightDrawable != null) {
                rightImage.setImageDrawable(rightDrawable);
            }
            String cartCount = ta.getString(R.styleable.TitleBar_shopCartCount);
            tv_cart_count.setText(cartCount);

            // Recycled only after every attribute has been read, because the TypedArray must not
            // be used after this call.
            ta.recycle();
        }
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftTextImageResource(int resId) {
        leftTextImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setTitle(String title) {
        centerText.setText(title);
    }

    /**
     * The listener goes on the whole left container rather than on the icon, so a tap anywhere in
     * that area triggers it.
     */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE and applies only to the icon, not to its
     * container.
     */
    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    /**
     * 是否显示左侧Text
     */
    public void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);
    }

    /**
     * 是否显示左侧Text显示图片
     */
    public void setLeftTextImageVisibility(int visibility) {
        leftTextImage.setVisibility(visibility);
    }

    /**
     * 是否显示中间标题
     */
    public void setCentTitleVisibility(int visibility) {

        centerText.setVisibility(visibility);


    }


    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    /**
     * 设置标题栏背景颜色
     */
    public void setTitleBackGroundColor(int color) {
        // The argument is a colour resource id, looked up through the stored context. A packed
        // ARGB value passed here would be treated as an id, not as a colour.
        rel_titleBar.setBackgroundColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置右边btn的内容
     */
    public void setRightText(String content) {
        rightText.setText(content);
    }

    /**
     * 设置购物车小红点内容
     */
    public void setCartCount(String cartCount) {
        // The text is shown exactly as given. Showing or hiding the badge is handled separately by
        // setCartCountVisibility.
        tv_cart_count.setText(cartCount);
    }

    /**
     * 是否显示购物车小红点内容
     */
    public void setCartCountVisibility(int visibility) {
        tv_cart_count.setVisibility(visibility);
    }
}
