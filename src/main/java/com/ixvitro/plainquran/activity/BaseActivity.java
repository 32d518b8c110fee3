/*
 * Common base that both activities here extend; its onCreate only passes through to
 * AppCompatActivity.
 */
package com.ixvitro.plainquran.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
