package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's options (no IM service here); the app keeps the defaults.
 */
public class EMOptions {
}
