/*
 * Wraps a TextToSpeech engine that speaks given text in UK English, replacing anything already
 * queued. The constructor starts the engine and sets the language once it is ready. speakText
 * picks the speak overload that suits the device's API level, and shutdown releases the engine.
 */
package com.calvetec.saver.with.battery.full.alarm.animation.Helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;

public class SpeechManager {
    private TextToSpeech txtSp;

    public SpeechManager(Context context)
    {
        txtSp = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set on any status except ERROR; on failure the engine keeps its
                // default language.
                if (status != TextToSpeech.ERROR) {
                    txtSp.setLanguage(Locale.UK);
                }
            }
        });
    }

    public void speakText(String p_msg)
    {
        // Lollipop and later use the overload with a Bundle and an utterance id string; older
        // versions pass the id in a HashMap of parameters.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ttsGreater21(p_msg);
        }
        else
        {
            ttsUnder20(p_msg);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        txtSp.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text)
    {
        // The object's hash code becomes the utterance id, so every call from this instance uses
        // the same id.
        String utteranceId = this.hashCode() + "";
        txtSp.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    // Releases the speech engine; the owner calls it when it is destroyed.
    public void shutdown()
    {
        txtSp.shutdown();
    }
}
