// Stand-in for the compound-button group widget (com.calroren.androidprojects.compoundbuttongroup),
// which no registry serves: a column of labelled check boxes or radio buttons (app:buttonType),
// one entry a row, with the members the palm test's option row (PalmOptionView) calls and the two enums the
// library's CompoundButtonItem names.
package com.calroren.androidprojects.compoundbuttongroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.privetro.lichvannien.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompoundButtonGroup extends LinearLayout {

    public enum LabelPosition { BEFORE, AFTER }

    public enum ButtonType { CHECK_BOX, RADIO }

    public interface OnButtonSelectedListener {
        void onButtonSelected(int position, String value, boolean isChecked);
    }

    private final ButtonType buttonType;
    private final List<String> values = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private final List<CompoundButton> buttons = new ArrayList<>();
    private OnButtonSelectedListener listener;

    public CompoundButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButtonGroup);
        buttonType = ButtonType.values()[a.getInt(R.styleable.CompoundButtonGroup_buttonType, 0)];
        a.recycle();
    }

    /** Entries shown as they are; each one's value is its label. */
    public void setEntries(List<String> entries) {
        values.clear();
        labels.clear();
        values.addAll(entries);
        labels.addAll(entries);
    }

    /** Entries as value to label, in the map's order. */
    public void setEntries(Map<String, String> entries) {
        values.clear();
        labels.clear();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            values.add(entry.getKey());
            labels.add(entry.getValue());
        }
    }

    public void setOnButtonSelectedListener(OnButtonSelectedListener listener) {
        this.listener = listener;
    }

    /** Builds a row (row, then item, then label and button) for each entry, none checked. */
    public void reDraw() {
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            CompoundButton button = buttonType == ButtonType.RADIO ? new RadioButton(getContext()) : new CheckBox(getContext());
            // the whole item takes the tap
            button.setClickable(false);
            LinearLayout item = new LinearLayout(getContext());
            item.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            item.addView(button);
            item.setOnClickListener(v -> onItemClick(position));
            LinearLayout row = new LinearLayout(getContext());
            row.addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(row);
            buttons.add(button);
        }
    }

    /** Checks the entry at position (a radio group unchecks the others); the listener is not told. */
    public void setCheckedPosition(int position) {
        check(position, true);
    }

    private void check(int position, boolean checked) {
        if (buttonType == ButtonType.RADIO) {
            for (CompoundButton button : buttons) button.setChecked(false);
        }
        buttons.get(position).setChecked(checked);
    }

    /** A radio item is selected by a tap, a check box toggles; the listener hears the new state. */
    private void onItemClick(int position) {
        boolean checked = buttonType == ButtonType.RADIO || !buttons.get(position).isChecked();
        check(position, checked);
        if (listener != null) listener.onButtonSelected(position, values.get(position), checked);
    }
}
