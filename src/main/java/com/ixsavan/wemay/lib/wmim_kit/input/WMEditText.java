/*
 * An EditText that notices the mention trigger character and treats each mention token as one
 * unit. A TextWatcher reports each typed "@" to MentionInputListener. getMentions collects the
 * distinct matches of each registered pattern. onKey handles a delete key-down: it removes a whole
 * token whose match ends at the cursor. For "@" it does so only when the stripped name is a key in
 * the map from setAtUserInfo, and it then drops that key. The listener is kept only when the
 * current account is valid.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WMEditText extends EditText implements View.OnKeyListener {
	private MentionInputListener mentionListener;
	private Map<String, String> atUserInfo;

	private Map<String, Pattern> patterns = new HashMap<>();

	public WMEditText(Context context) {
		this(context, null);
	}

	public WMEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public WMEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initListeners();
	}

	private void initListeners() {
		// Maps each trigger string to its regex. Only "@" is registered, so every loop over
		// patterns checks that one pattern.
		patterns.clear();
		patterns.put("@", InputPatterns.MENTION_PATTERN);

		addTextChangedListener(new MentionTextWatcher());
		setOnKeyListener(this);
	}

	public class MentionTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// count == 1 means exactly one character was inserted at start. A paste containing "@"
			// gives a larger count and does not notify the listener.
			if (count == 1 && !(TextUtils.isEmpty(s))) {
				char newChar = s.toString().charAt(start);
				for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
					if (entry.getKey().equals(String.valueOf(newChar))) {
						if (mentionListener != null) mentionListener.onMentionCharacterInput(entry.getKey());
					}
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	public List<String> getMentions(boolean stripped) {
		List<String> list = new ArrayList<>();
		// Empty text returns an empty list without running the regex.
		if (TextUtils.isEmpty(getText().toString())) return list;

		for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
			Matcher matcher = entry.getValue().matcher(getText().toString());
			while (matcher.find()) {
				String output = matcher.group();
				if (stripped)
					output = output.substring(entry.getKey().length(), output.length() - 1);
				// Duplicates are kept once, in order of first appearance.
				if (!list.contains(output)) list.add(output);
			}
		}
		return list;
	}

	@Override

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is checked, so one key press deletes at most one token.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

			for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
				Matcher matcher = entry.getValue().matcher(getText().toString());

				while (matcher.find()) {
					String mention = matcher.group();

					if ("@".equals(entry.getKey())) {
						String one_mention = mention.substring(entry.getKey().length(), mention.length() - 1);
						// The token must end exactly at the cursor, so backspace removes it only
						// from right after it.
						if (matcher.end() == getSelectionEnd()
								&& atUserInfo != null && atUserInfo.containsKey(one_mention)) {
							getText().delete(matcher.start(), matcher.end());
							atUserInfo.remove(one_mention);
							// Returning true consumes the key, so the default backspace does not
							// also delete a character.
							return true;
						}
					} else {
						if (matcher.end() == getSelectionEnd()) {
							getText().delete(matcher.start(), matcher.end());
							return true;
						}
					}
				}
			}
		}
		// false lets normal single-character deletion go ahead.
		return false;
	}

	public void setAtUserInfo(Map<String, String> atUserInfo) {
		this.atUserInfo = atUserInfo;
	}

	public void setMentionInputListener(MentionInputListener listener) {
		// With no valid account, mentionListener becomes null and typing "@" notifies no one.
		if (AccountUtils.isValid(AccountUtils.getAccount())) {
			mentionListener = listener;
		} else {
			mentionListener = null;
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
	}

	public interface MentionInputListener {
		void onMentionCharacterInput(String character);
	}
}
