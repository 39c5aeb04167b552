package zyxd.fish.live.adapter

import com.callenia.baselibrary.bean.TaskInfo

/** The daily-reward screen's second task list (the real tasks), drawn like [RewardTaskAdapter]. */
class RewardTaskRealAdapter(data: MutableList<TaskInfo>, itemId: Int) : RewardTaskAdapter(data, itemId)
