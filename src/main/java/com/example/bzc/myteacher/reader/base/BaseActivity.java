/*
 * Makes every subclass run init() inside onCreate, right after AppCompatActivity's own setup and
 * before any code that follows super.onCreate in the subclass.
 */
package com.example.bzc.myteacher.reader.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public abstract void init();
}
