/*
 * Shows one of three static text pages about environmental noise, chosen by an integer that the
 * caller passes through the launching intent. The companion start method puts that integer under
 * the "INDEX" extra, and initView reads it back after styling the status bar and toolbar. The
 * value then picks the title, the top image and the body text. Nothing is loaded or observed
 * afterwards, so the page stays fixed once initView has run.
 */
package com.telravio.privacy.ui.noise

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.ActivityNoiseInfoBinding
import com.volumeamplifyfy.intelligence.R
import unnamed.ClickTracker

class NoiseInfoActivity : AdBaseActivity<BaseViewModel<*>, ActivityNoiseInfoBinding>() {

    companion object {
        /**
         * Any Context can launch the page; index 0 explains what environmental noise is, 1 lists
         * its traits and 2 lists its categories.
         */
        fun start(
            context: Context,
            index: Int
        ) {
            val intent = Intent(context, NoiseInfoActivity::class.java)
            // The key "INDEX" must match the key read in initView, or the page always falls back
            // to index 0.
            intent.putExtra("INDEX",index)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the page choice read from the intent; it starts at 0 and is set only once, in
     * initView.
     */
    private var index = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Makes the status bar transparent with light icons and lets ImmersionBar size the
        // binding's statusBarView to the bar height, so the layout's top area shows behind it.
        mDataBinding.statusBarView.run {
            ImmersionBar.with(this@NoiseInfoActivity).transparentStatusBar().statusBarDarkFont(false)
                .statusBarView(this).init()
        }

        // The title text and back icon are switched to white so they stay readable on the
        // transparent, dark-icon-free status bar area.
        mDataBinding.toolbar.tvTitle.setTextColor(Color.parseColor("#FFFFFFFF"))
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener {
            // The tap is passed to ClickTracker before the activity closes, so tracking runs even
            // though finish follows right after.
            ClickTracker.instance.track()
            finish()
        }
        // A missing extra gives 0, so a plain Intent without the extra shows the first page.
        index = intent.getIntExtra("INDEX",0)

        // The when has no else branch, so an index such as 3 or -1 sets nothing and the title,
        // image and content keep whatever the layout defines.
        when(index) {
            0 -> {
                mDataBinding.toolbar.tvTitle.text = "什么是环境噪音"
                mDataBinding.ivTopic.setImageResource(R.drawable.ic_noise_desc)
                mDataBinding.tvContent.text =
                    "环境噪音是指在环境中存在的各种声音，这些声音可能来自自然或人为的来源，通常会对人类的生活、工作和健康产生负面影响。环境噪音广泛存在于各种环境中，包括城市、乡村、工业区和住宅区。噪音可以来自自然（如风、雨、雷电、动物叫声）和人为（如交通、工业、建筑施工、社会活动）等多种来源。\n" +
                "环境噪音的强度通常用分贝（dB）来表示。分贝是一个对数单位，用于描述声音的相对强度。常见的噪音水平包括：非常安静（0 dB，人耳刚刚能听到的声音）、安静（30 dB，轻声耳语）、中等（60 dB，正常谈话）、响亮（90 dB，城市街道）、非常响亮（120 dB，摇滚音乐会）、极响（150 dB，喷气发动机）和痛苦阈（130 dB，人耳感到疼痛的阈值）。\n" +
                "环境噪音不仅影响人们的听力，还可能引发心理和生理问题。长期暴露在高噪音环境中可能导致听力下降，甚至耳聋。噪音还可以引发焦虑、烦躁、失眠等心理问题，以及高血压、心脏病等生理问题。此外，噪音会干扰人们的注意力，影响学习和工作效率。\n" +
                "为了减少环境噪音的影响，可以采取多种措施。源头控制包括减少噪音源的噪音产生，如使用低噪音设备、改进工艺等。传播路径控制通过隔声、吸声、消声等措施减少噪音的传播。接收者保护则使用个人防护设备，如耳塞、耳罩等，保护接收者的听力。通过这些措施，可以有效控制环境噪音，保护人们的健康和生活质量。"
            }
            1 -> {
                mDataBinding.toolbar.tvTitle.text = "环境噪音的特点"
                mDataBinding.ivTopic.setImageResource(R.drawable.ic_noise_trait)
                mDataBinding.tvContent.text =
                    "1. 无处不在\n" +
                            "环境噪音广泛存在于各种环境中，包括城市、乡村、工业区和住宅区。无论是在繁华的都市街道，还是在宁静的乡村小道，噪音都可能成为日常生活的一部分。城市中的交通噪音、工业区的机器轰鸣、建筑工地的施工声，以及住宅区的邻里喧哗，都是环境噪音的常见来源。\n" +
                            "2. 多种来源\n" +
                            "环境噪音的来源多种多样，可以分为自然噪音和人为噪音两大类。自然噪音包括风声、雨声、雷声和动物的叫声等，这些声音通常被认为是自然环境的一部分，对人类的影响相对较小。人为噪音则包括交通噪音（如汽车、火车、飞机）、工业噪音（如工厂设备运行）、建筑施工噪音（如打桩机、搅拌机）和社会生活噪音（如商业活动、娱乐场所、家庭生活）等，这些噪音对人类的生活和健康影响较大。\n" +
                            "3. 影响广泛\n" +
                            "环境噪音不仅影响人们的听力，还可能引发心理和生理问题。长期暴露在高噪音环境中可能导致听力下降，甚至耳聋。噪音还可以引发焦虑、烦躁、失眠等心理问题，以及高血压、心脏病等生理问题。此外，噪音会干扰人们的注意力，影响学习和工作效率。例如，学生在高噪音环境中学习，可能会难以集中注意力，导致学习效果下降。\n" +
                            "4. 测量复杂\n" +
                            "环境噪音的强度通常用分贝（dB）来表示。分贝是一个对数单位，用于描述声音的相对强度。常见的噪音水平包括：非常安静（0 dB，人耳刚刚能听到的声音）、安静（30 dB，轻声耳语）、中等（60 dB，正常谈话）、响亮（90 dB，城市街道）、非常响亮（120 dB，摇滚音乐会）、极响（150 dB，喷气发动机）和痛苦阈（130 dB，人耳感到疼痛的阈值）。测量环境噪音需要专业的设备和方法，以确保数据的准确性和可靠性。\n" +
                            "5. 控制困难\n" +
                            "由于环境噪音的来源多样且广泛，控制噪音的难度较大。源头控制包括减少噪音源的噪音产生，如使用低噪音设备、改进工艺等。传播路径控制通过隔声、吸声、消声等措施减少噪音的传播。接收者保护则使用个人防护设备，如耳塞、耳罩等，保护接收者的听力。这些措施需要综合应用，才能有效减少环境噪音对人类的影响。"

            }
            2 -> {
                mDataBinding.toolbar.tvTitle.text = "环境噪音分类"
                mDataBinding.ivTopic.setImageResource(R.drawable.ic_noise_type)
                mDataBinding.tvContent.text =
                    "1. 工业企业噪声\n" +
                            "工业企业噪声是指在工业生产活动中使用固定的设备时产生的干扰周围生活环境的声音。这类噪声主要来自机器和机械部件的撞击和摩擦，如织布机、磨球机、碎石机、冲床、打夯、电锯等；也可来自空气或其他气流扰动，如通风机、汽轮机等；还可来自交变电磁场中介质的电致、磁致伸缩，如变压器辐射的电磁噪声。\n" +
                            "2. 交通噪声\n" +
                            "交通噪声包括道路、铁路、航空和航运噪声。这些噪声的噪声源是流动的，干扰范围大。主要指的是机动车辆、飞机、火车和轮船等交通工具在运行时发出的噪声。\n" +
                            "3. 建筑施工噪声\n" +
                            "建筑施工噪声是指建筑施工现场产生的噪声。在施工中要大量使用各种动力机械，进行挖掘、打桩、搅拌，频繁运输材料和构件，从而产生大量噪声。建筑施工噪声包括土方石、打桩、结构和装修四个施工阶段产生的噪声。\n" +
                            "4. 社会生活噪声\n" +
                            "社会生活噪声是指人们在商业交易、体育比赛、游行集会、娱乐场所等各种社会活动中产生的喧闹声，以及收录机、电视机、洗衣机等各种家电的嘈杂声。这类噪声一般在80分贝以下。例如，洗衣机、缝纫机噪声为50-80分贝，电风扇的噪声为30-65分贝，空调机、电视机为70分贝。\n" +
                            "5. 自然环境噪声\n" +
                            "自然环境噪声包括风声、雨声、雷声和动物叫声等。这些声音通常被认为是自然环境的一部分，对人类的影响相对较小。"

            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_noise_info

    /**
     * No observers are registered, because all content comes from the intent and constants set in
     * initView.
     */
    override fun initDataObserver() {

    }

    /**
     * Gives the base activity the toolbar's own status-bar view, which is separate from the
     * binding's statusBarView used with ImmersionBar above.
     */
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

}
