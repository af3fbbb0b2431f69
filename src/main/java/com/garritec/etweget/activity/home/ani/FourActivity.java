package com.garritec.etweget.activity.home.ani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;
import com.garritec.etweget.ads.AdFacade;
import com.garritec.etweget.cache.CacheUtil;
import com.garritec.etweget.model.IndexedString;

import org.greenrobot.eventbus.EventBus;

public class FourActivity extends AppCompatActivity {

    private LottieAnimationView animationView;
    private TextView hintView;
    private ImageView imageView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if(message.what == 0){
                EventBus.getDefault().post(new IndexedString(1,""));
            }
        }
    };

    private void startAnimation() {
        new Thread(new WaitTask()).start();

        animationView.setVisibility(View.VISIBLE);

        animationView.setAnimation(StringDecryptor.decrypt(""));
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                hintView.setVisibility(View.VISIBLE);

                hintView.setText(getResources().getString(R.string.delete_ok)+ new StringBuilder(" ").append(new DecimalFormat(StringDecryptor.decrypt("")).format(Math.random()*4)).append(StringDecryptor.decrypt("")).toString());

                if(AdFacade.isInterstitialReady()) {
                    AdFacade.showAdWithCallback(FourActivity.this, null);
                }else {
                    AdFacade.showInterstitial(FourActivity.this, null);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ani);

        TextView title = findViewById(R.id.top_view_title);
        imageView = findViewById(R.id.ani_result_iv);
        animationView = findViewById(R.id.ani_view);
        hintView = findViewById(R.id.hint_tv);
        title.setText(R.string.lq_db);

        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(StringDecryptor.decrypt(""), MODE_PRIVATE);
        long historyTime = sharedPreferences.getLong(StringDecryptor.decrypt(""),0);
        if (historyTime==0){
            sharedPreferences.edit().putLong(StringDecryptor.decrypt(""),System.currentTimeMillis()).apply();
            startAnimation();
        }else {
            long currentTime = System.currentTimeMillis();
            if (currentTime-historyTime>1000 *60*5){
                sharedPreferences.edit().putLong(StringDecryptor.decrypt(""),currentTime).apply();
                startAnimation();
            }else {
                animationView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(R.string.no_clean);
            }
        }

        AdFacade.showInterstitial(this, null);
    }
    class WaitTask implements Runnable{
        WaitTask(){
        }
        @Override
        public void run() {
            try {
                CacheUtil.clearCache(FourActivity.this);
                Thread.sleep(1000);
                if(CacheUtil.getTotalCacheSize(FourActivity.this).startsWith(StringDecryptor.decrypt(""))){
                    handler.sendEmptyMessage(0);
                }
            }catch (Exception e){}
        }
    }
}
