/*
 * Builds styled text in one SpannableStringBuilder through chained calls. Text is appended, and
 * spans are set on an index range, on the whole current text, or on the matches of a keyword.
 * Keyword methods go through forEachMatch, which finds the FIRST, LAST or ALL occurrences and
 * passes each half-open range to a DecorCallback that calls the matching range setter. Every span
 * uses SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not inherit earlier spans. applyTo
 * ends the chain by putting the result into a TextView and emptying the builder.
 */
package com.renvitec.doctor.utils;

import android.content.Context;
import android.graphics.MaskFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.renvitec.tools.span.RoundBackgroundColorSpan;

/**
 * It is final and keeps no state of its own; all the work happens in SpanBuilder.
 */
public final class SpanHonghuUtil {

    /**
     * Each call returns a new builder with empty text; builders share nothing.
     */
    public static SpanBuilder newBuilder() {
        return new SpanBuilder();
    }

    /**
     * Chooses which keyword occurrences forEachMatch decorates: the first by indexOf, the last by
     * lastIndexOf, or all non-overlapping ones from left to right.
     */
    public enum Which {
        FIRST,
        LAST,
        ALL
    }

    public static class SpanBuilder {
        /**
         * Holds the text and all its spans; every method changes this one object and returns this,
         * and applyTo sets it to null.
         */
        private SpannableStringBuilder spannable = new SpannableStringBuilder("");

        /**
         * 对匹配到的文字区间执行回调
         */
        private SpanBuilder forEachMatch(String keywords, boolean noCaSensitive, @NonNull Which which, DecorCallback executor) {
            // Matching runs on the plain text, so it also sees the space that insertImage adds for
            // an image.
            String text = getText();
            // Both sides are upper-cased so the match ignores case; the indices found are then
            // used on the original text.
            if (noCaSensitive) {
                keywords = keywords.toUpperCase();
                text = text.toUpperCase();
            }
            int startIndex = 0;
            switch (which) {
                case FIRST:
                    int index = text.indexOf(keywords);
                    if (index == -1) {
                        return this;
                    }
                    // The callback gets a half-open range: for text "abcab" and keywords "ab",
                    // FIRST gives (0, 2) and LAST gives (3, 5).
                    executor.decor(index, index + keywords.length());
                    return this;
                case LAST:
                    index = text.lastIndexOf(keywords);
                    if (index == -1) {
                        return this;
                    }
                    executor.decor(index, index + keywords.length());
                    return this;
                case ALL:
                    do {
                        index = text.indexOf(keywords, startIndex);
                        if (index == -1) {
                            return this;
                        }

                        executor.decor(index, index + keywords.length());
                        // The search resumes after the match, so matches never overlap: in "aaaa"
                        // with "aa", ALL gives (0, 2) and (2, 4), and in "aaa" it gives only (0,
                        // 2).
                        startIndex = index + keywords.length();
                    } while (true);
            }

            return this;
        }

        /**
         * 普通文字大小
         */
        public SpanBuilder appendAbsoluteSize(String keywords, final int size) {
            // The true argument makes size a dp value rather than pixels; the span covers only the
            // newly appended keywords.
            return appendSpan(keywords, new AbsoluteSizeSpan(size, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        public SpanBuilder setAbsoluteSize(int size) {
            // Covers only the text present now; because the span is exclusive at its end, text
            // appended afterwards keeps the default size.
            return setAbsoluteSizeRange(size, 0, spannable.length());
        }

        /**
         * for last
         */
        public SpanBuilder setAbsoluteSizeOfLast(final String keywords, final int size) {
            return setAbsoluteSizeMatches(keywords, size, Which.LAST);
        }

        /**
         * 普通文字大小
         */
        public SpanBuilder setAbsoluteSizeMatches(final String keywords, final int size, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    // The callback calls the range setter on this builder, so each match gets its
                    // own span instance.
                    setAbsoluteSizeRange(size, start, end);
                }
            });
        }

        /**
         * range
         */
        public SpanBuilder setAbsoluteSizeRange(int size, int start, int end) {
            // start and end must satisfy 0 <= start <= end <= length; otherwise setSpan throws.
            spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder setAlignment(Layout.Alignment alignmentType, int start, int end) {
            spannable.setSpan(new AlignmentSpan.Standard(alignmentType), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder append(CharSequence text) {
            // Appended plain text gets no span, and earlier exclusive spans do not grow over it.
            spannable.append(text);
            return this;
        }

        public SpanBuilder subscriptAll() {
            return setSubscript(0, spannable.length());
        }

        public SpanBuilder setSubscript(int start, int end) {
            // Subscript lowers the baseline of the range without changing its size; combine it
            // with setRelativeSize for smaller text.
            spannable.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendSubscript(String keywords) {
            return appendSpan(keywords, new SubscriptSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder subscriptLast(String keywords) {
            return setSubscriptMatches(keywords, Which.LAST);
        }

        public SpanBuilder setSubscriptMatches(@NonNull String keywords, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setSubscript(start, end);
                }
            });
        }

        public SpanBuilder superscriptAll() {
            return setSuperscript(0, spannable.length());
        }

        public SpanBuilder setSuperscript(int start, int end) {
            spannable.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendSuperscript(String keywords) {
            return appendSpan(keywords, new SuperscriptSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder superscriptLast(String keywords) {
            return setSuperscriptMatches(keywords, Which.LAST);
        }

        public SpanBuilder setSuperscriptMatches(String keywords, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setSuperscript(start, end);
                }
            });
        }

        public SpanBuilder appendUrl(String keywords, String url) {
            // URLSpan opens url on click only if the TextView has a LinkMovementMethod; applyTo
            // does not set one.
            return appendSpan(keywords, new URLSpan(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setUrlMatches(String keywords, final String url, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setUrlRange(url, start, end);
                }
            });
        }

        public SpanBuilder setUrl(String url) {
            return setUrlRange(url, 0, spannable.length());
        }

        public SpanBuilder setUrlRange(String url, int start, int end) {
            spannable.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder setBackgroundColor(int color) {
            return setBackgroundColorRange(color, 0, spannable.length());
        }

        public SpanBuilder setBackgroundColorRange(int color, int start, int end) {
            spannable.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendBackgroundColor(String keywords, int color) {
            return appendSpan(keywords, new BackgroundColorSpan(color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setBackgroundColorOfLast(String keywords, int color) {
            // Passes true, so matching ignores case: keywords "abc" also match "ABC".
            return setBackgroundColorMatches(keywords, color, true, Which.LAST);
        }

        public SpanBuilder setBackgroundColorMatches(String keywords, final int color, boolean noCaseSensitive, @NonNull Which which) {
            return forEachMatch(keywords, noCaseSensitive, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setBackgroundColorRange(color, start, end);
                }
            });
        }

        public SpanBuilder setForegroundColor(int color) {
            return setForegroundColorRange(color, 0, spannable.length());
        }

        public SpanBuilder setForegroundColorRange(int color, int start, int end) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder setForegroundColorOfLast(String keywords, int color) {
            // Like setBackgroundColorOfLast, this ignores case, while the other OfLast methods
            // match case exactly.
            return setForegroundColorMatches(keywords, color, true, Which.LAST);
        }

        public SpanBuilder appendForegroundColor(String keywords, int color) {
            return appendSpan(keywords, new ForegroundColorSpan(color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setForegroundColorMatches(final String keywords, final int color, boolean noCaseSensitive, @NonNull Which which) {
            return forEachMatch(keywords, noCaseSensitive, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setForegroundColorRange(color, start, end);
                }
            });
        }

        public SpanBuilder setMaskFilter(MaskFilter maskFilter) {
            return setMaskFilterRange(maskFilter, 0, spannable.length());
        }

        public SpanBuilder setMaskFilterRange(MaskFilter maskFilter, int start, int end) {
            // The mask filter, for example a BlurMaskFilter, is applied to the glyphs in the
            // range.
            spannable.setSpan(new MaskFilterSpan(maskFilter), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder setMaskFilterOfLast(String keywords, MaskFilter maskFilter) {
            return setMaskFilterMatches(keywords, maskFilter, Which.LAST);
        }

        public SpanBuilder appendMaskFilter(String keywords, MaskFilter maskFilter) {
            return appendSpan(keywords, new MaskFilterSpan(maskFilter), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setMaskFilterMatches(String keywords, final MaskFilter maskFilter, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setMaskFilterRange(maskFilter, start, end);
                }
            });
        }

        public SpanBuilder setRelativeSize(float proportion) {
            return setRelativeSizeRange(proportion, 0, spannable.length());
        }

        public SpanBuilder setRelativeSizeRange(float proportion, int start, int end) {
            // proportion scales the surrounding text size, so 0.5f draws the range at half size.
            spannable.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendRelativeSize(String keywords, float proportion) {
            return appendSpan(keywords, new RelativeSizeSpan(proportion), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setRelativeSizeOfLast(String keywords, float proportion) {
            return setRelativeSizeMatches(keywords, proportion, Which.LAST);
        }

        public SpanBuilder setRelativeSizeMatches(String keywords, final float proportion, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setRelativeSizeRange(proportion, start, end);
                }
            });
        }

        public SpanBuilder strikethroughAll() {
            return setStrikethrough(0, spannable.length());
        }

        public SpanBuilder setStrikethrough(int start, int end) {
            spannable.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendStrikethrough(String keywords) {
            return appendSpan(keywords, new StrikethroughSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder strikethroughLast(String keywords) {
            return setStrikethroughMatches(keywords, Which.LAST);
        }

        public SpanBuilder setStrikethroughMatches(String keywords, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setStrikethrough(start, end);
                }
            });
        }

        /**
         * ragular is passed to StyleSpan as its style constant, such as bold or italic from
         * Typeface.
         */
        public SpanBuilder setStyle(int ragular) {
            return setStyleRange(ragular, 0, spannable.length());
        }

        public SpanBuilder setStyleRange(int regular, int start, int end) {
            spannable.setSpan(new StyleSpan(regular), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendStyle(String keywords, int regular) {
            return appendSpan(keywords, new StyleSpan(regular), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setStyleOfLast(String keywords, int regular) {
            return setStyleMatches(keywords, regular, Which.LAST);
        }

        public SpanBuilder setStyleMatches(String keywords, final int regular, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setStyleRange(regular, start, end);
                }
            });
        }

        public SpanBuilder setTypeface(String typeface) {
            return setTypefaceRange(typeface, 0, spannable.length());
        }

        public SpanBuilder setTypefaceRange(String typeface, int start, int end) {
            // typeface is a font family name, such as "monospace" or "serif".
            spannable.setSpan(new TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendTypeface(String keywords, String typeface) {
            return appendSpan(keywords, new TypefaceSpan(typeface), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder setTypefaceOfLast(String keywords, String typeface) {
            return setTypefaceMatches(keywords, typeface, Which.LAST);
        }

        public SpanBuilder setTypefaceMatches(String keywords, final String typeface, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setTypefaceRange(typeface, start, end);
                }
            });
        }

        public SpanBuilder underlineAll() {
            return setUnderline(0, spannable.length());
        }

        public SpanBuilder setUnderline(int start, int end) {
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendUnderline(String keywords) {
            return appendSpan(keywords, new UnderlineSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder underlineLast(String keywords) {
            return setUnderlineMatches(keywords, Which.LAST);
        }

        public SpanBuilder setUnderlineMatches(String keywords, @NonNull Which which) {
            return forEachMatch(keywords, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    setUnderline(start, end);
                }
            });
        }

        /**
         * 在末尾插入图片
         */
        public SpanBuilder appendImage(Context context, int resId) {
            // The current length is the insert position, so the image lands after all existing
            // text.
            insertImage(context, resId, spannable.length());
            return this;
        }

        public SpanBuilder insertImage(Context context, int resId, int where) {
            // A one-character space stands in for the image, and the ImageSpan covers exactly that
            // character; every index after where moves up by one, so ranges computed before the
            // insert must be shifted.
            spannable.insert(where, " ");
            spannable.setSpan(new ImageSpan(context, resId), where, where + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * 清除
         */
        public SpanBuilder clearSpans() {
            // Removes every span but keeps the text.
            spannable.clearSpans();
            return this;
        }

        /**
         * 移除区间内所有Span
         */
        public SpanBuilder removeSpansInRange(int first, int last) {
            // getSpans returns spans that overlap the range, and removeSpan drops each one whole,
            // so a span reaching outside [first, last) is removed entirely, not trimmed.
            Object[] objectSpans = spannable.getSpans(first, last, Object.class);
            for (Object objectSpan : objectSpans) {
                spannable.removeSpan(objectSpan);
            }
            return this;
        }

        public SpanBuilder removeSpansFromIndex(@NonNull String matches, int indexStart) {
            // Searches from indexStart and handles at most one occurrence, unlike
            // removeSpansOfMatches, which uses Which.
            String text = getText();
            // If matches is not found, i is -1 and nothing is removed.
            int i = text.indexOf(matches, indexStart);
            if (i == -1) {
                return this;
            }
            // For text "a-b-c", matches "-" and indexStart 2, i is 3 and spans on range (3, 4) are
            // cleared.
            removeSpansInRange(i, matches.length() + i);
            return this;
        }

        public SpanBuilder removeSpansOfMatches(@NonNull String match, @NonNull Which which) {
            return forEachMatch(match, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    removeSpansInRange(start, end);
                }
            });
        }

        public SpanBuilder removeSpansOfLast(@NonNull String matches) {
            return removeSpansOfMatches(matches, Which.LAST);
        }

        /**
         * 追加文字并对其设置Span
         */
        public SpanBuilder appendSpan(String text, Object what, int flag) {
            // start is read before the append and end after it, so the span covers exactly the new
            // text; empty text gives start == end.
            int start = spannable.length();
            spannable.append(text);
            int end = spannable.length();
            spannable.setSpan(what, start, end, flag);
            return this;
        }

        /**
         * 获取最终的文字
         *
         * @return String
         */
        public String getText() {
            // Returns the characters only; spans are not part of the String.
            return spannable.toString();
        }

        public SpannableStringBuilder getSpannable() {
            // Returns the live builder object, so edits made through it change this builder's
            // content.
            return spannable;
        }

        /**
         * 添加背景，实现背景为圆角
         *
         * @return this
         */
        public SpanBuilder setRoundBackgroundColor(RoundBackgroundColorSpan backgroundColorSpan, int from, int toward) {
            // The caller's span object is attached as is; setting the same instance again moves it
            // rather than adding a second copy.
            spannable.setSpan(backgroundColorSpan, from, toward, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void applyTo(TextView target) {
            target.setText(spannable);
            // After setText, the spans and text are cleared and the field becomes null, so this
            // SpanBuilder cannot be used after applyTo; any later call on it would throw
            // NullPointerException.
            spannable.clearSpans();
            spannable.clear();
            spannable = null;
        }

        /**
         * Lets each keyword method reuse forEachMatch's search while choosing which range setter
         * runs for each match.
         */
        private interface DecorCallback {
            void decor(int start, int end);
        }
    }
}
