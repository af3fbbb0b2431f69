package com.garritec.etweget.activity.home.ani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.Environment;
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
import com.garritec.etweget.model.IndexedString;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class OneActivity extends AppCompatActivity {

    private LottieAnimationView animationView;
    private TextView hintView;
    private ImageView imageView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if(message.what == 11){
                EventBus.getDefault().post(new IndexedString(1,""));
            }
        }
    };

    private void startAnimation() {
        new Thread(new CacheCleanTask()).start();

        animationView.setVisibility(View.VISIBLE);

        animationView.setAnimation(StringDecryptor.decrypt(""));
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                hintView.setVisibility(View.VISIBLE);

                hintView.setText(getResources().getString(R.string.delete_ok) + new StringBuilder(" ").append(new DecimalFormat(StringDecryptor.decrypt("")).format(Math.random() * 4)).append(StringDecryptor.decrypt("")).toString());

                if (AdFacade.isInterstitialReady()) {
                    AdFacade.showAdWithCallback(OneActivity.this, null);
                } else {
                    AdFacade.showInterstitial(OneActivity.this, null);
                }
            }
        });
    }

    public void deleteMatchingFiles(File directory) {
        try{
            if (directory != null && directory.exists() && directory.isDirectory()) {
                File[] files = directory.listFiles(); // 获取当前目录下的所有文件和文件夹

                if (files != null) {
                    for (File file : files) {
                        if (file != null){
                            if (file.listFiles()== null) {
                                String fileName = file.getName();
                                if(fileName.contains(StringDecryptor.decrypt(""))){
                                    file.delete();
                                }
                            } else {
                                // 递归遍历子文件夹
                                deleteMatchingFiles(file);
                            }
                        }
                    }
                }
            } else {
                System.out.println(StringDecryptor.decrypt(""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one);

        TextView title = findViewById(R.id.top_view_title);
        imageView = findViewById(R.id.ani_result_iv);
        hintView = findViewById(R.id.hint_tv);
        animationView = findViewById(R.id.ani_view);
        title.setText(R.string.clear_ls_file);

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
                hintView.setText(R.string.no_clean);
            }
        }
        AdFacade.showInterstitial(this, null);
    }

    class CacheCleanTask implements Runnable
    {
        CacheCleanTask(){
        }
        @Override
        public void run() {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            deleteMatchingFiles(externalStorageDirectory);
            handler.sendEmptyMessage(11);
        }
    }
}
