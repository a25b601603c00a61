// Stand-in for the BoomMenu library (com.nightonke:boommenu, served by no registry here): the
// button that "booms" its sub-buttons. boom() shows one button per added builder in a popup over
// the screen; tapping one hides the popup and reports its index to the OnBoomListener, tapping
// the background only hides it.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private ButtonEnum buttonEnum = ButtonEnum.TextOutsideCircle;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_2_1;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.SC_2_1;
    private boolean backgroundEffect = true;
    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private OnBoomListener onBoomListener;
    private PopupWindow popup;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    /** With the effect on, the popup dims the screen behind the buttons. */
    public void setBackgroundEffect(boolean backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    public OnBoomListener getOnBoomListener() {
        return onBoomListener;
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    /** Shows the buttons of the first pieceNumber() builders, in a row for every place. */
    public void boom() {
        if (popup != null && popup.isShowing()) return;
        if (onBoomListener != null) onBoomListener.onBoomWillShow();
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        if (backgroundEffect) row.setBackgroundColor(0x88000000);
        int count = Math.min(builders.size(), piecePlaceEnum.pieceNumber());
        for (int i = 0; i < count; i++) {
            final int index = i;
            final TextOutsideCircleButton button = builders.get(i).build(getContext());
            button.setOnClickListener(v -> {
                hide();
                if (onBoomListener != null) onBoomListener.onClicked(index, button);
            });
            row.addView(button);
        }
        row.setOnClickListener(v -> {
            if (onBoomListener != null) onBoomListener.onBackgroundClick();
            hide();
        });
        popup = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(this, Gravity.CENTER, 0, 0);
        if (onBoomListener != null) onBoomListener.onBoomDidShow();
    }

    private void hide() {
        if (onBoomListener != null) onBoomListener.onBoomWillHide();
        popup.dismiss();
        if (onBoomListener != null) onBoomListener.onBoomDidHide();
    }
}
