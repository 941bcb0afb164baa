/*
 * Shows a splash screen whose image and text animate in, then after a fixed delay opens
 * MainActivity and closes itself. The animations start in onCreate before the delayed switch is
 * scheduled.
 */
package com.sollero.El3arabyFarhan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    ImageView im;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        setAnimation();
        // Six seconds is longer than the longer animation (3500 ms), so both finish before
        // MainActivity opens.
        final int t = 6000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                // Finishing here removes the splash from the back stack, so pressing Back in
                // MainActivity does not return to it.
                finish();

            }
        },t);

    }


    private void setAnimation() {
        //set the animation
        im = findViewById(R.id.splashScreenImage);
        text = findViewById(R.id.splashScreenText);

        Animation imageAni = AnimationUtils.loadAnimation(this,R.anim.animate3);
        Animation textAni = AnimationUtils.loadAnimation(this,R.anim.animate2);

        // These calls override whatever durations the animation resources define, so the image
        // animates for 2 seconds and the text for 3.5 seconds.
        imageAni.setDuration(2000);
        textAni.setDuration(3500);
        im.startAnimation(imageAni);
        text.startAnimation(textAni);

    }
}
