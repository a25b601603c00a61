package com.calroren.androidprojects.compoundbuttongroup;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * This is an item in a group. It can be a CheckBox or a RadioButton
 */
class CompoundButtonItem extends LinearLayout {
    private Context context;
    private String label;
    private CompoundButton checkButton;
    private TextView labelView;

    private CompoundButtonGroup.LabelPosition labelPosition = CompoundButtonGroup.LabelPosition.BEFORE;
    private CompoundButtonGroup.ButtonType buttonType = CompoundButtonGroup.ButtonType.CHECK_BOX;

    private ClickListener clickListener;

    public CompoundButtonItem(Context context) {
        super(context);
        // Passes no attributes, so the item starts with the field defaults: label before the
        // button, check box type.
        init(context, null);
    }

    /**
     * Get the correct background resource
     */
    private void applySelectableBackground() {
        // Below HONEYCOMB the theme attribute is not resolved and the default background stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            setBackgroundResource(outValue.resourceId);
        }
    }

    // =============================================================================================
    // INITIALIZE
    // =============================================================================================
    /**
     * Arrange views depending on the new position
     * @param newPos the new position
     */
    private void arrangeViews(CompoundButtonGroup.LabelPosition newPos) {
        // The order of addView calls sets the left-to-right order. Only BEFORE gives the label
        // weight 1 over the full width, which pushes the button to the far end of the row.
        switch (newPos) {
            case BEFORE:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                p.weight = 1;
                labelView.setLayoutParams(p);
                labelView.setGravity(Gravity.CENTER_VERTICAL);
                addView(labelView);
                addView(checkButton);
                break;
            case AFTER:
                addView(checkButton);
                p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                labelView.setLayoutParams(p);
                addView(labelView);
                break;
        }
    }

    /**
     * Create the CompoundButtonItem
     * @param context the current Context
     * @param attrs the xml main attributes
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        applySelectableBackground();

        setClickable(true);

        setOrientation(HORIZONTAL);

        // These values are raw pixels, not dp, so the spacing changes with screen density.
        setPadding(20, 32, 20, 32);

        // create the label view
        labelView = new TextView(context);

        // button depends on type
        createButton();

        // arrange the views according to the LabelPosition flag
        arrangeViews(labelPosition);
    }

    /**
     * Create the button by looking at the button type flag
     */
    private void createButton() {
        switch (buttonType) {
            case CHECK_BOX:
                checkButton = new CheckBox(context);
                break;
            case RADIO:
                checkButton = new RadioButton(context);
                break;
            default:
                throw new RuntimeException("Unknown View Type");
        }

        // customize
        checkButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The button ignores touches so the whole row receives them and toggles it in one place.
        // Without this, a tap on the button could toggle it without notifying the listener.
        checkButton.setClickable(false);

        // layout click listener
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the toggle, so isChecked() called from it still returns
                // the previous state.
                if (clickListener != null) {
                    clickListener.onClick2(v);
                }

                // Each createButton call sets a new handler that replaces the old one, so a
                // rebuilt item never toggles twice.
                checkButton.setChecked(! checkButton.isChecked());
            }
        });
    }

    /**
     * Rebuild the view
     */
    private void rebuild() {
        // The views must be detached before re-adding, because labelView is reused and cannot have
        // two parents. The new button starts unchecked, so any checked state is lost. The label
        // text is kept.
        removeAllViews();
        createButton();
        arrangeViews(labelPosition);
    }

    /**
     * This value is kept apart from the shown text, which only setText changes.
     */
    String getLabel() { return label; }

    /**
     * @return true if the View is checked
     */
    boolean isChecked() { return checkButton.isChecked(); }

    /**
     * Set checked or not
     * @param checked true if checked
     */
    void setChecked(boolean checked) { checkButton.setChecked(checked); }

    /**
     * Rebuilds the row, so the item becomes unchecked.
     */
    void setButtonType(CompoundButtonGroup.ButtonType newType) {
        this.buttonType = newType;
        rebuild();
    }

    void setLabelPosition(CompoundButtonGroup.LabelPosition newPos) {
        labelPosition = newPos;
        rebuild();
    }

    void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    void setText(String text) { labelView.setText(text); }

    void setLabel(String label) {
        this.label = label;
    }

    interface ClickListener {
        void onClick2(View v);
    }
}
