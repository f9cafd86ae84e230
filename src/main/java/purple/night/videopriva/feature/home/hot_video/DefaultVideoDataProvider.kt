/*
 * Builds a fixed catalogue of thirty HotVideoInfo entries and hands out slices of it by category.
 * Each public call rebuilds the whole list: getAllVideos forms media URLs from the current
 * mediaHost and attaches a title and description parsed from the embedded text block by
 * getTitleAndDescription. getVideosByType keeps every third entry by position, and getVideosById
 * maps an id onto that same three-way split. Nothing is cached, so a change to mediaHost shows up
 * in the next list that is built.
 */
package purple.night.videopriva.feature.home.hot_video

import purple.night.videopriva.bean.HotVideoInfo

/**
 * @description 默认视频数据提供者
 * 提供内置的测试视频数据
 */
object DefaultVideoDataProvider {

    /**
     * Host the videos and covers are served from. A run on this machine sets it to its local
     * server before the list is built; the code's own host is the default.
     */
    var mediaHost = "https://media.example"

    /**
     * 获取所有视频数据
     */
    private fun getAllVideos(): List<HotVideoInfo> {
        // Entries are added in id order, so a video's list index always equals its id, which the
        // modulo split in getVideosByType relies on.
        val videos = mutableListOf<HotVideoInfo>()
        // The text block is parsed again on every call, because nothing here stores the parsed
        // pairs.
        val titleAndDescriptions = getTitleAndDescription()
        // This count is the divisor for i below, so the text must yield at least one pair; a count
        // of zero would make the Int modulo throw ArithmeticException.
        val titleAndDescriptionCount = titleAndDescriptions.size

        // The range is inclusive at both ends, giving ids 0 to 29, thirty entries.
        for (i in 0..29) {
            // mediaHost is read here, at build time, so it must be set before any getVideos call
            // for the new host to appear in the URLs.
            val videoUrl = "$mediaHost/videos/video_$i.mp4"
            val coverUrl = "$mediaHost/videos/video_${i}_cover.webp"

            // The text holds more than thirty pairs, so i % count equals i for every id used here;
            // video 7 gets pair 7 and any pairs past index 29 are never shown.
            val titleDesc = titleAndDescriptions.getOrNull(i % titleAndDescriptionCount)
            // The parser drops the leading @, and it is added back here so titles show as handles.
            val title = "@${titleDesc?.first}"
            val desc = titleDesc?.second ?: ""
            videos.add(
                HotVideoInfo(
                    id = i,
                    title = title,
                    description = desc,
                    videoUrl = videoUrl,
                    coverUrl = coverUrl
                )
            )
        }

        // A new mutable list is returned on each call, so callers never share an instance.
        return videos
    }

    /**
     * 根据视频类型获取视频数据
     * videoType: 0, 1, 2 分别对应不同的视频分类
     */
    fun getVideosByType(videoType: Int): List<HotVideoInfo> {
        // Each call pays for the full rebuild, including the text parsing.
        val allVideos = getAllVideos()

        // 简单的分类逻辑：根据索引模运算分配类型
        return allVideos.filterIndexed { index, _ -> index % 3 == videoType }
    }

    /**
     * 根据视频ID获取视频数据
     */
    fun getVideosById(id: Int): List<HotVideoInfo> {
        // This returns the whole category that the id falls into, not one video. For example, id 7
        // gives 7 % 3 = 1, so the result holds ids 1, 4, 7, up to 28. A negative id gives a
        // negative remainder, such as -4 % 3 = -1, which matches no category and yields an empty
        // list.
        return getVideosByType(id % 3)
    }

    /**
     * Returns pairs of title (without @) and description (without quotes), in the order they
     * appear in the text.
     */
    private fun getTitleAndDescription(): List<Pair<String, String>> {
        // trimIndent removes the common leading spaces and the blank first and last lines, so each
        // line starts with @ or a quote. Blank lines are ignored when it measures that indent.
        val simpleText = """
                            @蜜桃班长
                            "你说明天要交的作业先放你那儿，我检查完发现本子都是湿的"
                            @黑丝御姐
                            "说好教我健身动作，压腿时突然让我感受腹肌震颤"
                            @甜心空姐
                            "问我要不要开夜航模式，结果安全带扣了半小时还没解开"
                            @辣味护士
                            "量体温非要说需要深入检查，现在听诊器还挂在我腰上"
                            @JK学妹
                            "借走的课本说沾了草莓酱，还回来时扉页黏得翻不开"
                            @机车宝贝
                            "让我试试新换的排气管，坐垫温度突然飙升到九十度"
                            @猫耳客服
                            "说售后需要亲自上门服务，工具箱里全是粉色电池"
                            @奶茶助理
                            "非要演示珍珠吸管正确用法，现在衬衫领口全是茶渍"
                            @瑜伽教练
                            "辅助拉伸突然说要开发新体位，垫子都被汗浸透了"
                            @兔女管家
                            "深夜说需要补充胡萝卜素，榨汁机震动声吵得邻居投诉"
                            @电竞萝莉
                            "教我连招却把手指放在WASD上，键盘缝隙全是水渍"
                            @OL秘书
                            "汇报工作非要并排看屏幕，现在升降桌卡在最低档"
                            @泳装助教
                            "涂防晒说后背要重点照顾，现在泳池边瓷砖打滑警告"
                            @女仆咖啡
                            "喂蛋糕坚持要亲手教学，围裙系带缠成死结了"
                            @警花学姐
                            "查违规说要全面搜身，手铐在床头晃了一整夜"
                            @狐狸主播
                            "关掉美颜说给榜一福利，充电线绕成羞人形状"
                            @芭蕾老师
                            "纠正舞姿突然贴面教学，把杆上的抓痕三天没消"
                            @女巫店员
                            "推荐新款震动扫帚，试骑后巫师长袍卷进轴承"
                            @空乘学姐
                            "演示救生衣穿戴方法，充气阀顶得小桌板放不下"
                            @甜辣学委
                            "检查笔记说我重点没划对，红笔水染透三张活页纸"
                            @人鱼教练
                            "教换气直接嘴对嘴指导，泳池氯水混着口红味"
                            @女警实习
                            "演练抓捕说嫌犯要深入审讯，警棍电击开关莫名失灵"
                            @女巫助教
                            "调配魔法药水溅到实验袍，布料透明化咒语解不开"
                            @机车小妹
                            "试骑新车说油箱需要夹紧，皮座烫出两个臀印"
                            @甜点师傅
                            "裱花教学手把手教挤奶油，围裙下摆鼓起可疑形状"
                            @秘书科长
                            "说合同要身体力行盖章，印泥全蹭在真皮沙发上"
                            @电竞经理
                            "调试设备说主机需要预热，水冷管渗出奇怪液体"
                            @潜水教练
                            "检查氧气瓶突然深潜检查，呼吸器咬痕现在还没消"
                            @校花同桌
                            "借橡皮说要用身体丈量尺寸，课桌缝卡着半截内衣带"
                            @空姐督导
                            "示范安全须知跪姿太标准，应急滑梯包被坐扁了"
                            @女巫店长
                            "试用魔法棒说咒语要贴耳念，现在水晶球雾蒙蒙的"
                            @甜心家教
                            "解方程式非要在腿上演算，草稿纸皱得看不清数字"
                            @警员师妹
                            "演示防狼喷雾要我当模特，催泪瓦斯混着香水味"
                            @猫娘客服
                            "说售后补偿要肉偿，尾巴插头整夜没拔下来"
                            @泳队经理
                            "调整泳衣说带子要系死结，更衣室挂钩断了两排"
                            @前台甜心
                            "签快递说贵重件要当面拆验，包装胶带缠了二十圈"
                            @女仆领班
                            "擦玻璃示范跪姿清洁，现在窗台水痕擦不掉了"
                            @甜辣空乘
                            "发餐食说牛肉棒要趁热吃，餐车轮子卡在我床边"
                            @美甲学姐
                            "试色板非要涂在奇怪部位，光疗灯烤出爱心印"
                            @女警教官
                            "搜身训练说嫌犯可能藏毒，现在手铐温度烫手腕"
                            @甜味HR
                            "面试说有个重要职位空缺，会议室百叶窗全降下来了"
                            @客服主管
                            "培训话术要练习喘息发音，降噪耳机摘不下来"
                            @甜点学徒
                            "搅拌奶油说手腕要画8字，裱花袋破了个小洞"
                            @机车女郎
                            "试头盔说尺寸要严丝合缝，内衬吸了好多汗"
                            @校医姐姐
                            "体检说听心跳要解开束缚，现在诊床滑轮锁死了"
                            @甜辣主播
                            "关掉滤镜说给家人福利，补光灯烤化三支口红"
                            @秘书助理
                            "整理档案说重要文件要夹紧，碎纸机卡着丝袜边"
                            @泳装模特
                            "调整比基尼说系带要打死结，防晒油流进奇怪地方"
                            @甜心导游
                            "说洞穴探险要贴身跟随，头灯照出满墙影子"
                            @女警司长
                            "收缴违禁品说要彻底检查，防弹背心汗湿能拧水"
                            @甜味空乘
                            "演示氧气罩要先自己戴好，现在呼吸阀有牙印"
                            @美妆博主
                            "试粉底说要用体温化开，美妆蛋吸饱了乳液"
                            @甜辣教练
                            "拉伸训练突然要青蛙趴，瑜伽垫抓出五道痕"
                            @秘书总监
                            "说公章要盖在关键位置，印油渗透了五张纸"
                            @甜心护师
                            "插针头说血管太深要摸索，止血带绑出红印"
                            @女巫学徒
                            "练习飞行说扫帚要夹紧骑，现在壁炉灰满天飞"
                            @甜辣车模
                            "试新车说座椅要人体工学，真皮出现两个凹痕"
                            @空乘督导
                            "检查安全须知要实战演练，逃生手册被揉成团"
                            @甜心学妹
                            "问要不要去储物柜补习，现在锁芯卡着发夹"
                            @女警厅长
                            "收缴凶器说要深入调查，手枪套留着口红印"
                            @甜味主厨
                            "教摆盘说食材要突出重点，奶油拉花不成形"
                            @机车队长
                            "试新车说排气管会喷火，坐垫烫出波浪纹"
                            @甜辣空姐
                            "发毛毯说可以共享体温，现在安全带指示灯常亮"
                            @秘书主任
                            "说保密文件要贴身保管，保险柜钥匙在床头"
                            @甜心教练
                            "教深蹲说要挺胸收腹，镜面墙蒙上雾气"
                            @女巫长老
                            "试魔法药水说会发热，现在坩埚冒粉红泡泡"
                            @甜辣警花
                            "搜身说可能携带危险品，现在配枪套有牙印"
                            @空乘队长
                            "演示救生衣充气方法，现在阀门卡在奇怪位置"
                            @甜味店长
                            "说试吃要细
        """.trimIndent()



        // 按换行符分割，每两行组成一组标题和描述
        val lines = simpleText.split("\n")
        // Only complete title-and-description pairs end up here.
        val result = mutableListOf<Pair<String, String>>()

        // The greedy group takes everything after the first @ up to the end of the line.
        val titlePattern = """@(.+)""".toRegex() // 匹配 @ 后面的所有内容
        // The greedy group runs from the first quote to the last quote on the line. A line that
        // lacks a closing quote does not match.
        val contentPattern = "\"(.+)\"".toRegex() // 匹配 "" 之间的所有内容

        // This index walks the lines and only ever moves forward.
        var i = 0
        // Stopping one line before the end keeps lines[i + 1] in range, so a title on the very
        // last line is never read.
        while (i < lines.size - 1) {
            val titleMatch = titlePattern.find(lines[i])
            val contentMatch = contentPattern.find(lines[i + 1])

            // Both halves must match for a pair to be kept. Otherwise the line is dropped, and its
            // title is not paired with a later description.
            if (titleMatch != null && contentMatch != null) {
                val title = titleMatch.groupValues[1]
                val content = contentMatch.groupValues[1]
                result.add(title to content)
                // After a match the scan jumps past both lines to the next expected title.
                i += 2
            } else {
                // Moving ahead by one line lets the scan resync after a stray or broken line,
                // without pairing a description line as a title.
                i++
            }
        }

        // The result can hold fewer pairs than there are @ lines, because unmatched lines are
        // skipped.
        return result

    }
}
