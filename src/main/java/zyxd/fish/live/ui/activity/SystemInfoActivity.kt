package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** A system conversation's messages; extra systemMsgType. */
class SystemInfoActivity : AppCompatActivity()
