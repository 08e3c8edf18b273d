package com.sytenia.example;

import com.sytenia.model.MainModel;

/** Example: prints the feed that MainModel builds. */
public class FeedExample {
	public static void main(String[] args) {
		System.out.println(new MainModel().queryData());
	}
}
