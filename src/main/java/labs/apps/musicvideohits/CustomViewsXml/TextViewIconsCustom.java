/*
 * A text view that swaps its typeface for the one in the asset file fontawesome.ttf and clears all
 * padding, whichever constructor builds it.
 */
package labs.apps.musicvideohits.CustomViewsXml;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewIconsCustom extends AppCompatTextView {

    /**
     * The shorter constructors chain down to the three-argument one, so every path applies the
     * font and the padding.
     */
    public TextViewIconsCustom (Context context) {
        this(context, null);
    }

    public TextViewIconsCustom (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewIconsCustom (Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome.ttf");
        setTypeface(font);
        setPadding(0, 0, 0, 0);
    }
}
