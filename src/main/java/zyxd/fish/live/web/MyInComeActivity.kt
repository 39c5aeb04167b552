package zyxd.fish.live.web

import androidx.appcompat.app.AppCompatActivity

/** My income page. */
class MyInComeActivity : AppCompatActivity()
