/*
 * Runs when a TextToSpeech engine created by the speak button finishes starting, and reads the
 * amount in words aloud in US English.
 */
package com.ralvanix.cashcalculator;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final ButtonClickListener clickListener;

    public TtsInitListener(final ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set again once init has succeeded; if the voice data is missing or
            // unsupported, this is logged and nothing is spoken.
            int result = this.clickListener.activity.textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                Log.e("error", "This Language is not supported");
            else {
                String message = this.clickListener.activity.amountInWords.getText().toString();
                if (message == null || "".equals(message))
                    message = "Content not available";
                // QUEUE_FLUSH replaces anything queued on this engine; an empty amount text is
                // spoken as the fallback message instead.
                this.clickListener.activity.textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else
            Log.e("error", "Initialization Failed!");
    }
}
