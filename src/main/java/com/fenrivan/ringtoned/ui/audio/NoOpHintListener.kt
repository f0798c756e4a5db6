/*
 * Implements InterstitialManager.InterstitialListener with no overrides of its own;
 * FadeAudioActivity passes it when showing an interstitial.
 */
package com.fenrivan.ringtoned.ui.audio

import app.ads.InterstitialManager

class NoOpHintListener : InterstitialManager.InterstitialListener
