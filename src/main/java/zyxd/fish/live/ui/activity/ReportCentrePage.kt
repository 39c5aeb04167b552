package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The report centre (my reports, reports about me). */
class ReportCentrePage : AppCompatActivity()
