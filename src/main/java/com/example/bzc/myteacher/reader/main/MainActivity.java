package com.example.bzc.myteacher.reader.main;

import androidx.appcompat.app.AppCompatActivity;

// 此页面的内容不在本代码中
public class MainActivity extends AppCompatActivity {
}
