// Stand-in for the BoomMenu library (see BoomMenuButton): a sub-button with its image in a circle
// and its text below it, on a dark rounded card so that its white text reads on any screen.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class TextOutsideCircleButton extends BoomButton {

    private TextOutsideCircleButton(Context context, Builder builder) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        // The image sits in a plain 64dp box on a dark rounded card, with no circle, shadow or
        // highlight colours, unlike the library's button, which draws its image inside a shaded
        // circle.
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xE6263238);
        card.setCornerRadius(8 * density);
        setBackground(card);
        int gap = (int) (8 * density);
        setPadding(gap, gap, gap, gap);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(gap, gap, gap, gap);
        setLayoutParams(params);
        ImageView image = new ImageView(context);
        image.setImageResource(builder.normalImageRes);
        addView(image, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(builder.normalText);
        text.setTextSize(builder.textSize);
        text.setTextColor(0xFFFFFFFF);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static class Builder {
        private int normalImageRes;
        private String normalText = "";
        private int textSize = 10;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TextOutsideCircleButton build(Context context) {
            return new TextOutsideCircleButton(context, this);
        }
    }
}
