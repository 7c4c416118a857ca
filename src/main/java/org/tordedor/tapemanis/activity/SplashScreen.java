/*
 * Full-screen splash that loads a remote cover image with a fade animation and, after about two
 * seconds, opens LoginActivity. Waiting happens on a separate thread, so the UI thread keeps
 * animating. onPause finishes the splash, so it does not remain in the back stack once login is
 * shown.
 */
package org.tordedor.tapemanis.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.tordedor.tapemanis.R;

public class SplashScreen extends Activity {

    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spash_screen);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Glide.with(this)
                .load("http://api.example/bws/img_android/cover.png")
                .into(image);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        image.startAnimation(animation);
        // Sleeping off the main thread keeps the fade running.
        new Thread(){
            @Override
            public void run(){
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // startActivity sits in finally, so login still opens if the sleep is
                    // interrupted.
                    Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                    startActivity(i);
                }
            }
        }.start();
    }

    @Override
    protected void onPause() {
        // Opening LoginActivity pauses this screen, so finishing here means back never returns to
        // the splash.
        super.onPause();
        finish();
    }
}
