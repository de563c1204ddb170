/*
 * Rejects an edit once the existing text plus the inserted text would hold maxLines or more
 * newline characters.
 */
package kr.dralaria.myduty.misc;

import android.text.InputFilter;
import android.text.Spanned;

import org.jetbrains.annotations.Nullable;

public final class MaxLineFilter implements InputFilter
{

    private final int maxLines;

    public MaxLineFilter (int maxLines)
    {
        this.maxLines = maxLines;
    }

    @Nullable
    @Override
    public CharSequence filter (@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend)
    {
        int newline = 0;

        if (dest != null)
        {
            for (int i = 0; i < dest.length(); i++)
            {
                if (dest.charAt(i) == '\n') newline++;
            }
        }

        for (int i = start; i < end; i++)
        {
            if (source != null && source.charAt(i) == '\n') newline++;
        }

        // With maxLines 3, text with two newlines plus one typed newline gives 3, so the whole
        // insertion is replaced by an empty string; null keeps the edit as typed.
        return newline >= maxLines ? "" : null;
    }
}
