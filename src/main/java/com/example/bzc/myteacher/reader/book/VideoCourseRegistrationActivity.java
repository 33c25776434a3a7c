package com.example.bzc.myteacher.reader.book;

import androidx.appcompat.app.AppCompatActivity;

// 此页面的内容不在本代码中
public class VideoCourseRegistrationActivity extends AppCompatActivity {
}
