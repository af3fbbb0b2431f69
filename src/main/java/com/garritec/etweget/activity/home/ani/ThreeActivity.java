package com.garritec.etweget.activity.home.ani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;
import com.garritec.etweget.ads.AdFacade;
import com.garritec.etweget.model.IndexedString;

import org.greenrobot.eventbus.EventBus;

public class ThreeActivity extends AppCompatActivity {

    private boolean completed = false;
    private boolean started = false;

    private LottieAnimationView animationView;
    private TextView hintView;
    private ImageView imageView;

    private void startAnimation() {
        started = true;
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation(StringDecryptor.decrypt(""));
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(getResources().getString(R.string.open_effect));
                EventBus.getDefault().post(new IndexedString(1,""));
                completed = true;
                if(AdFacade.isInterstitialReady()) {
                    AdFacade.showAdWithCallback(ThreeActivity.this, null);
                }else {
                    AdFacade.showInterstitial(ThreeActivity.this, null);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);

        TextView title = findViewById(R.id.top_view_title);
        imageView = findViewById(R.id.ani_result_iv);
        hintView = findViewById(R.id.hint_tv);
        animationView = findViewById(R.id.ani_view);
        title.setText(R.string.sjwg);

        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(StringDecryptor.decrypt(""), MODE_PRIVATE);
        long historyTime = sharedPreferences.getLong(StringDecryptor.decrypt(""), 0);
        if (historyTime == 0) {
            sharedPreferences.edit().putLong(StringDecryptor.decrypt(""), System.currentTimeMillis()).apply();
            startAnimation();
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - historyTime > 1000 * 60 * 5) {
                sharedPreferences.edit().putLong(StringDecryptor.decrypt(""), currentTime).apply();
                startAnimation();
            } else {
                animationView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(R.string.open_ok);
            }
        }
        AdFacade.showInterstitial(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!completed && started){
            EventBus.getDefault().post(new IndexedString(1,""));
        }
    }
}
