package com.yandex.mobile.ads.mediation.banner.size

// In dp.
internal class StartAppBannerSize(val width: Int, val height: Int)
