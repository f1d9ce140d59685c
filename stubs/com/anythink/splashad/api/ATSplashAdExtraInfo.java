// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.splashad.api;

/** Why a splash ad closed; never made here, since no splash ad shows. */
public class ATSplashAdExtraInfo {
}
