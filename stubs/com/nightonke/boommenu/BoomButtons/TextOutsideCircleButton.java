// Stand-in for the BoomMenu library (see BoomMenuButton): a sub-button with its image in a circle
// and its text below it.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class TextOutsideCircleButton extends BoomButton {

    private TextOutsideCircleButton(Context context, Builder builder) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setImageResource(builder.normalImageRes);
        addView(image, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(builder.normalText);
        text.setTextSize(builder.textSize);
        text.setTextColor(0xFFFFFFFF);
        addView(text);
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
