/*
 * Service that speaks one message, passed in the MY_TEXT extra, in UK English and then stops
 * itself. onCreate starts the engine and onStartCommand stores the text in spokenText. When the
 * engine is ready, onInit sets the language and completion listener and speaks whatever spokenText
 * holds. A finished utterance or a failed init or language check calls stopSelf, and onDestroy
 * stops and releases the engine.
 */
package com.calvetec.saver.with.battery.full.alarm.animation.Services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class TTS extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener
{
    public final static String MY_TEXT = "myText";
    /**
     * Replaced on every start command; this default is spoken when the intent carries no extras.
     */
    private String spokenText = "No text found";

    private TextToSpeech mTts;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // When extras exist but lack MY_TEXT, getString returns null and null is stored.
        if(intent!=null && intent.getExtras()!=null)
            spokenText =  intent.getExtras().getString(MY_TEXT);
        else
            spokenText="No text found";
        Log.i("TTS","TTS onStartCommand called, Speak:"+spokenText);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate()
    {
        // The service itself is the init listener, so onInit is called on it once the engine is
        // ready.
        mTts=new TextToSpeech(this,this);
    }

    @Override
    public void onInit(int initStatus)
    {
        if (initStatus == TextToSpeech.SUCCESS)
        {
            int result=mTts.setLanguage(Locale.UK);
            // The return value is only logged; the service still speaks if the listener could not
            // be set.
            int utteranceSet=mTts.setOnUtteranceCompletedListener(this);
            if(utteranceSet == TextToSpeech.SUCCESS)
                Log.i("TTS","Utterance Set Success.");
            else
                Log.i("TTS","Utterance Set Failed.");
            // With missing or unsupported language data nothing is spoken, and the service stops.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Toast.makeText(this, "There is some error.", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
            else
                speakText(spokenText);
        }
        else
            stopSelf();

    }

    @Override
    public void onUtteranceCompleted(String utteranceId)
    {
        // Any finished utterance ends the service, which leads to onDestroy releasing the engine.
        stopSelf();
    }

    @Override
    public void onDestroy()
    {
        if(mTts != null)
        {
            // Stopping before shutdown drops any speech still queued.
            mTts.stop();
            mTts.shutdown();
        }
        super.onDestroy();
    }

    public void speakText(String msg)
    {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ttsGreater21(msg);
        }
        else
        {
            ttsUnder20(msg);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text)
    {
        // Every call from this service instance shares one utterance id.
        String utteranceId = this.hashCode() + "";
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
