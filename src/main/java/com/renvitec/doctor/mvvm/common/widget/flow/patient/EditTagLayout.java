/*
 * Edits a patient's tag list as a row of chips followed by a single-line text field, keeping the
 * chips and the tags list in step. Tags carry a flag: 2 for ones added here, 1 for ones removed
 * but kept in the list, and any visible tag has a chip in the same order as its list entry.
 * Keyboard input is routed through a wrapped input connection so Enter turns the typed text into a
 * tag and backspace on an empty field first highlights and then deletes the last chip. A click on
 * a chip uses the same highlight-then-delete path, and each change notifies the optional listener.
 */
package com.renvitec.doctor.mvvm.common.widget.flow.patient;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.PatientInfo;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;
import com.renvitec.frame.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EditTagLayout extends FlowLayout implements View.OnClickListener, TextWatcher {

    /**
     * Child index of the chip currently highlighted for deletion, or -1 when none is; chip indices
     * count only tags whose flag is not 1.
     */
    private int selectedIndex = -1;
    private final MyEditText editText;

    private class MyEditText extends AppCompatEditText {
        public MyEditText(Context context) {
            super(context);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
            if (inputConnection == null) {
                return null;
            }
            // The wrapper sees soft-keyboard edits before the field does, so typing clears any
            // highlight and Enter or backspace reach this layout first.
            return new InputConnectionWrapper(inputConnection, true) {
                @Override
                public boolean beginBatchEdit() {
                    unSelect();
                    return super.beginBatchEdit();
                }

                @Override
                public boolean commitText(CharSequence text, int newCursorPosition) {
                    // A committed newline is consumed rather than inserted, and the result of
                    // onEnter tells the keyboard whether a tag was added.
                    if ("\n".equals(text.toString())) {
                        return EditTagLayout.this.onEnter();
                    }
                    unSelect();
                    return super.commitText(text, newCursorPosition);
                }

                @Override
                public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                    // onDelete runs before the deletion is applied, so with an empty field it acts
                    // on the last chip instead of on text.
                    EditTagLayout.this.onDelete();
                    return super.deleteSurroundingText(beforeLength, afterLength);
                }

                @Override
                public boolean sendKeyEvent(KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return EditTagLayout.this.onEnter();
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        onDelete();
                    }
                    return super.sendKeyEvent(event);
                }
            };
        }
    }

    public EditTagLayout(Context context) {
        this(context, null);
    }

    public EditTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field is the first child added and chips are always inserted before it, so it stays
        // the last child; addTag and onDelete rely on this.
        editText = new MyEditText(context);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setTextColor(0xFF666666);
        editText.setHintTextColor(0xFFCCCCCC);
        editText.setTextSize(14);
        editText.setIncludeFontPadding(false);
        editText.setBackgroundResource(R.drawable.bg_tag_edit);
        editText.setHint("添加标签");
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Pattern.matches must match the whole source, so only input that is
                        // exactly one of the listed punctuation characters is dropped; anything
                        // else goes on to the 20-character length limit.
                        if (Pattern.matches("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]", source)) {
                            return "";
                        }
                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                }
        });
        editText.addTextChangedListener(this);
        editText.setOnClickListener(this);
        addView(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (onTagChangeListener == null) {
            return;
        }
        // Empty text is skipped, so clearing the field with setText("") raises no change; addTag
        // sends its own notification instead.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        onTagChangeListener.onChange();
    }

    private TextView newTagView(PatientInfo.PatientTag patientTag) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(0xFF18A2FF);
        textView.setTextSize(14);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(R.drawable.bg_tag_selected);
        textView.setText(patientTag.tagName);
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * Restores the normal chip look only; selectedIndex keeps its value.
     */
    private void unSelect() {
        if (selectedIndex != -1) {
            TextView textView = (TextView) getChildAt(selectedIndex);
            textView.setBackgroundResource(R.drawable.bg_tag_selected);
            textView.setTextColor(0xFF18A2FF);
        }
    }

    public boolean addTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        unSelect();
        // Child count includes the text field, so 11 children means ten chips are already shown.
        if (this.getChildCount() >= 11) {
            ToastHelper.INSTANCE.showWarning("每个患者最多设置10个标签");
            return false;
        }
        PatientInfo.PatientTag addedTag = null;
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // index of the tag's view among the visible (flag != 1) tags
        int i = 0;
        // Each loop ends with break right after its removal, so the list is never iterated again
        // after being changed.
        for (PatientInfo.PatientTag patientTag : tags) {
            if (patientTag.flag == 1) {
                if (tag.equals(patientTag.tagName)) {
                    patientTag.flag = 0;
                    tags.remove(patientTag);
                    addedTag = patientTag;
                    break;
                }
            } else if (tag.equals(patientTag.tagName)) {
                tags.remove(patientTag);
                removeViewAt(i);
                addedTag = patientTag;
                break;
            } else {
                i++;
            }
        }
        // A name found in the list is reused, keeping its tagId; for a previously removed tag the
        // flag is reset to 0. For example, re-adding visible C from A, C moves C's chip and entry
        // to the end.
        if (addedTag == null) {
            addedTag = new PatientInfo.PatientTag();
            addedTag.flag = 2;
            addedTag.tagId = "";
            addedTag.tagName = tag;
        }
        tags.add(addedTag);
        // Inserting at getChildCount() - 1 places the chip just before the text field, matching
        // the entry appended to the end of the list.
        addView(newTagView(addedTag), getChildCount() - 1);
        if (onTagChangeListener != null) {
            onTagChangeListener.onChange();
        }
        return true;
    }

    /**
     * The first request for an unhighlighted tag only highlights it; a second request for the same
     * tag, or force true, removes its chip. Flag 0 tags are then kept as flag 1, while flag 2 tags
     * leave the list.
     */
    public void delTag(String tag, boolean force) {
        int index = -1;
        int i = 0;
        // j is the tag's position in the list and i its chip index; for tags A(0), B(1), C(2),
        // deleting C gives j 2 and i 1.
        for (int j = 0, sz = tags.size(); j < sz; j++) {
            PatientInfo.PatientTag tagInfo = tags.get(j);
            if (tagInfo.flag == 1) {
                continue;
            }
            if (tag.equals(tagInfo.tagName)) {
                index = j;
                break;
            }
            i++;
        }
        // Unknown names leave the layout and the listener untouched.
        if (index == -1) {
            return;
        }
        if (selectedIndex == i || force) {
            unSelect();
            selectedIndex = -1;
            removeViewAt(i);
            // existing tags are marked as removed, newly added ones are dropped
            PatientInfo.PatientTag tagInfo = tags.get(index);
            if (tagInfo.flag == 0) {
                tagInfo.flag = 1;
            } else if (tagInfo.flag == 2) {
                tags.remove(tagInfo);
            }
        } else {
            // Highlighting moves here: the previous chip is restored and chip i gets the active
            // white-text look.
            unSelect();
            selectedIndex = i;
            if (selectedIndex != -1) {
                TextView textView = (TextView) getChildAt(selectedIndex);
                textView.setBackgroundResource(R.drawable.bg_tag_active);
                textView.setTextColor(Color.WHITE);
            }
        }
        if (onTagChangeListener != null) {
            onTagChangeListener.onChange();
        }
    }

    /**
     * Visible tags are joined with a full-width comma by prefixing each one and dropping the first
     * character, so A and B become "，A，B" and then "A，B".
     */
    public String getTagStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (tags != null && !tags.isEmpty()) {
            for (PatientInfo.PatientTag patientTag : tags) {
                if (patientTag.flag != 1) {
                    stringBuilder.append("，");
                    stringBuilder.append(patientTag.tagName);
                }
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(0);
        }
        return stringBuilder.toString();
    }

    /**
     * Typed text that was never committed with Enter is turned into a tag first; null is returned
     * when that add fails, as at the ten-tag limit.
     */
    public List<PatientInfo.PatientTag> getTags() {
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            editText.setText("");
            if (!addTag(text)) {
                return null;
            }
        }
        return tags;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks do nothing while the list is empty, which also covers the field itself.
        if (tags == null || tags.isEmpty()) {
            return;
        }
        if (v instanceof MyEditText) {
            unSelect();
        } else {
            delTag(((TextView) v).getText().toString(), false);
        }
    }

    public void onDelete() {
        if (editText == null || tags == null || tags.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(editText.getText())) {
            int count = getChildCount();
            if (count > 1) {
                // count - 2 is the last chip, because the text field is the last child; with
                // children A, B and the field, B is targeted.
                delTag(((TextView) getChildAt(count - 2)).getText().toString(), false);
            }
        } else {
            unSelect();
        }
    }

    public boolean onEnter() {
        if (editText == null) {
            return false;
        }
        String text = editText.getText().toString().trim();
        // The field is cleared even when addTag then refuses the text.
        editText.setText("");
        return addTag(text);
    }

    /**
     * Keeps a reference to the caller's list, so later adds and deletes change that list directly;
     * flag 1 entries get no chip.
     */
    public void setTags(List<PatientInfo.PatientTag> tags) {
        selectedIndex = -1;
        this.tags = tags;
        if (tags == null || tags.isEmpty()) {
            return;
        }
        for (int i = tags.size() - 1; i > -1; i--) {
            if (tags.get(i).flag == 1) {
                continue;
            }
            addView(newTagView(tags.get(i)), 0);
        }
    }

    /**
     * Shared with AllTagLayout, which reads it to decide which chips look selected; null until
     * setTags or addTag sets it.
     */
    public List<PatientInfo.PatientTag> tags;
    private OnTagChangeListener onTagChangeListener;

    public void setOnTagChangeListener(OnTagChangeListener onTagChangeListener) {
        this.onTagChangeListener = onTagChangeListener;
    }

    public interface OnTagChangeListener {
        void onChange();
    }
}
