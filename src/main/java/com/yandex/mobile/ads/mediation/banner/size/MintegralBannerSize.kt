package com.yandex.mobile.ads.mediation.banner.size

// In dp.
internal class MintegralBannerSize(val width: Int, val height: Int)
