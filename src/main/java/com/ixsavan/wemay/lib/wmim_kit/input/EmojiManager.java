/*
 * Turns emoji in text into inline image spans and keeps the emoji table for the face panel.
 * loadEmojis fills a shared list and a text-to-drawable map on a background thread from two
 * parallel resource arrays. getEmojis hands the list to the panel, while addEmojiSpans,
 * setEmojiText and isEmoji look images up in the map. One compiled pattern finds emoji candidates
 * for spans, for containsEmoji and for the chat layout's delete logic. A match with no table entry
 * gets no image.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.WMIMKit;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    /**
     * Compiled once when the class loads, and shared by every matcher here and by
     * WMInputChatLayout.onDelete.
     */
    public static final Pattern emojiPattern = buildEmojiPattern();
    /**
     * Maps an emoji's text to its drawable resource id. It stays empty until the loadEmojis thread
     * has run, so lookups before then find nothing.
     */
    private static HashMap<String, Integer> emojiResources = new HashMap<>();
    /**
     * Holds the same entries as emojiResources, in resource-array order. getEmojis returns this
     * list object itself.
     */
    private static ArrayList<EmojiItem> emojiList = new ArrayList<>();
    /**
     * Read once when the class first loads, so it keeps whatever WMIMKit.getContext returned at
     * that moment.
     */
    private static Context context = WMIMKit.getContext();
    private static final int emojiSize = SizeUtils.dp2px(32);

    public static ArrayList<EmojiItem> getEmojis() {
        return emojiList;
    }

    /**
     * Puts an image span over each pattern match in input that has a loaded drawable. The offsets
     * come from input, so ssb must hold the same text. For example, a match at 3..5 in input spans
     * chars 3..5 of ssb.
     */
    public static void addEmojiSpans(SpannableStringBuilder ssb, @NonNull String input) {
        Matcher matcher = emojiPattern.matcher(input);

        while (matcher.find()) {
            String emoji = matcher.group();
            Integer id = emojiResources.get(emoji);
            if (id == null) {
                // Emoji with no image get no span; later emoji in the text are still handled.
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            // Every image is drawn as a 22 dp square, whatever size the drawable has.
            int size = SizeUtils.dp2px(22);
            drawable.setBounds(0, 0, size, size);
            // With EXCLUSIVE_EXCLUSIVE, text typed right before or after the emoji does not join
            // the span.
            ssb.setSpan(new EmojiSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces the view's text with a spanned copy of input.
     */
    public static void setEmojiText(@NonNull TextView textView, @NonNull String input) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(input);
        addEmojiSpans(ssb, input);
        // Read before setText, which resets the selection. The cursor is put back at the same
        // offset, or at the end if the new text is shorter, so insertions before it are not
        // skipped over.
        int cursor = textView.getSelectionStart();
        textView.setText(ssb);

        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            editText.setSelection(Math.min(cursor, editText.length()));
        }
    }

    /**
     * True when any substring matches the pattern, even one with no image in the table.
     */
    public static boolean containsEmoji(String input) {
        Matcher matcher = emojiPattern.matcher(input);

        return matcher.find();
    }

    /**
     * An exact-text lookup in the loaded table. A string with extra characters around the emoji
     * returns false.
     */
    public static boolean isEmoji(String text) {
        return emojiResources.get(text) != null;
    }

    /**
     * Returns at once, and the table fills on a new thread. A second call adds every item to the
     * list again, while the map only overwrites its keys.
     */
    public static void loadEmojis() {
        new Thread(
                () -> {
                    String[] texts = context.getResources().getStringArray(R.array.emoji_char);
                    TypedArray typedArray = context.getResources().obtainTypedArray(R.array.emoji_res);
                    // The two arrays are paired by index: entry i of emoji_char uses resource i of
                    // emoji_res. An entry that is not a resource gives id 0.
                    int len = texts.length;
                    for (int i = 0; i < len; ++i) {
                        EmojiItem item = new EmojiItem.Builder()
                                .text(texts[i])
                                .resId(typedArray.getResourceId(i, 0))
                                .build();
                        emojiList.add(item);
                        emojiResources.put(item.getText(), item.getResId());
                    }
                    // Frees the TypedArray, so it must not be read after this.
                    typedArray.recycle();
                }
        ).start();
    }

    /**
     * One non-capturing alternation, so group() is the whole match. Most alternatives take a
     * single symbol from a code-point range, and many allow a trailing U+FE0F. One alternative
     * takes a keycap sequence, and another takes one or two regional indicators.
     */
    public static Pattern buildEmojiPattern() {
        String emojiRegex = "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|" +
                "[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|" +
                "[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|" +
                "[\ud83c\udde6-\ud83c\uddff]{1,2}|" +
                "[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|" +
                "[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|" +
                "[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|" +
                "[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|" +
                "[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|" +
                "[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|" +
                "\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|" +
                "[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)";
        return Pattern.compile(emojiRegex);
    }
}
