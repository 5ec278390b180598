/*
 * Fills scrolling text widgets with congratulation messages built from item names and generated
 * user names. Each message uses CommonUtil.genUid passed through DesensitizationUtils.getShowName,
 * so every call produces new names. Three methods hand a string list to MyMarqueeView and make any
 * tapped item open ExchangeDetailActivity; barrageData instead pairs texts with images from a
 * RandomImgBean and starts a BarrageView.
 */
package com.pritania.util;

import android.content.Context;
import android.content.Intent;

import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Barrage;
import com.pritania.entity.ClockInBean;
import com.pritania.entity.RandomImgBean;
import com.pritania.widget.BarrageView;
import com.pritania.widget.MyMarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MarqueeHelper {

    /**
     * The ConfigManager IS_SKIN flag selects which of two fixed seven-name lists is shown.
     */
    public static void normalMarqueeData(Context context, MyMarqueeView marqueeView) {
        List<String> marqueeList = new ArrayList<>();
        if (ConfigManager.getInstance().getIS_SKIN()) {
            String[] exchangeSInfo = {"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};

            // The bound 7 is the array's length, so the array and the loop bound must change
            // together.
            for (int i = 0; i < 7; i++) {
                String info = String.format("恭喜用户%s兑换%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), exchangeSInfo[i]);
                marqueeList.add(info);
            }
            // 开始滚动
            marqueeView.startWithList(marqueeList);
            // The clicked position is ignored; every item opens the same activity.
            marqueeView.setOnItemClickListener((position, textView) -> {
                Intent intent1 = new Intent();
                intent1.setClass(context, ExchangeDetailActivity.class);
                context.startActivity(intent1);
            });
        } else {
            String[] exchangeInfo = {"Apple iPhone 13 Pro", "Apple iPad Pro 2021款", "兔兔草莓", "洛丽塔 爱丽丝", "小牛电动车智能锂电电动车", "HUAWEI Mate 40Pro", "汉服 晚来风"};

            for (int i = 0; i < 7; i++) {
                String info = String.format("恭喜用户%s兑换%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), exchangeInfo[i]);
                marqueeList.add(info);
            }
            // 开始滚动
            marqueeView.startWithList(marqueeList);
            marqueeView.setOnItemClickListener((position, textView) -> {
                Intent intent1 = new Intent();
                intent1.setClass(context, ExchangeDetailActivity.class);
                context.startActivity(intent1);
            });
        }
    }

    /**
     * Always yields exactly 10 messages whatever the size of exchangeList.
     */
    public static void listMarqueeData(Context context, MyMarqueeView marqueeView, List<ClockInBean> exchangeList) {
        List<String> exchangeInfo = new ArrayList<>();
        int count = 10;

        for (int i = 0; i < count; i++) {
            String name;
            // Real names fill as many slots as exist and the fixed name pads the rest; with 3
            // beans, entries 0–2 use their names and 3–9 the fixed one.
            if (exchangeList.size() >= i + 1) {
                name = exchangeList.get(i).getName();
            } else {
                name = "特斯拉-珍珠白";
            }
            String info = String.format("恭喜 %s 成功获得 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), name);
            exchangeInfo.add(info);
        }

        // 开始滚动
        marqueeView.startWithList(exchangeInfo);
        marqueeView.setOnItemClickListener((position, textView) -> {
            Intent intent1 = new Intent();
            intent1.setClass(context, ExchangeDetailActivity.class);
            context.startActivity(intent1);
        });
    }


    public static void scoreMarqueeData(Context context, MyMarqueeView marqueeView) {
        List<String> scoreMarqueeDataList = new ArrayList<>();
        Random random = new Random();
        // The loop runs 11 times because the bound is inclusive, and after the sixth entry a
        // slogan is inserted, so the loop yields 12 strings and the list ends with 14.
        for (int i = 0; i <= 10; i++) {
            // The activity value is a multiple of 10 from 0 to 490, and the diamonds are 100 times
            // it; a draw of 23 gives 230 and 23000.
            int activeNum = random.nextInt(50) * 10;
            String data = String.format("用户%s刚刚共用%d活跃度，兑换了%d钻石", DesensitizationUtils.getShowName(CommonUtil.genUid()), activeNum, activeNum * 100);
            scoreMarqueeDataList.add(data);
            if (i == 5) {
                scoreMarqueeDataList.add("七天轻松拿10000钻石");
            }
        }
        String data = String.format("用户%s用%d活跃度，兑换了%d钻石", DesensitizationUtils.getShowName(CommonUtil.genUid()), 300, 20000);
        scoreMarqueeDataList.add(data);
        scoreMarqueeDataList.add("七天轻松拿10000钻石");
        marqueeView.startWithList(scoreMarqueeDataList);
        marqueeView.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent();
            intent.setClass(context, ExchangeDetailActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Builds barrage entries that pair the i-th text with the i-th image, so the image list limits
     * the count.
     */
    public static void barrageData(RandomImgBean randomImgBean, BarrageView barrageView) {
        if (ConfigManager.getInstance().getIS_SKIN()) {
            //弹幕数据
            String[] barrageMarqueeDataList = {"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
            int count = 11;
            ArrayList<Barrage> barrageList = new ArrayList<>();
            // The count is capped at the image list's size; with 4 images only the first 4 names
            // are used.
            if (count >= randomImgBean.getList().size()) {
                count = randomImgBean.getList().size();
            }
            for (int i = 0; i < count; i++) {
                barrageList.add(new Barrage(String.format("恭喜用户%s获得%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), barrageMarqueeDataList[i]), randomImgBean.getList().get(i)));
            }

            // With no images nothing is passed to the view; otherwise the view is stopped before
            // the new list is set and restarted.
            if (barrageList.size() > 0) {
                barrageView.setStop(true);
                barrageView.setSentenceList(barrageList);
                barrageView.startBarrageView();
            }
        } else {
            String[] exchangeInfo = {"Apple iPhone 13 Pro", "Apple iPad Pro 2021款", "兔兔草莓", "洛丽塔 爱丽丝", "小牛电动车智能锂电电动车", "HUAWEI Mate 40Pro", "汉服 晚来风"};
            int count = 7;
            ArrayList<Barrage> barrageList = new ArrayList<>();
            if (count >= randomImgBean.getList().size()) {
                count = randomImgBean.getList().size();
            }
            for (int i = 0; i < count; i++) {
                barrageList.add(new Barrage(String.format("恭喜用户%s获得%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), exchangeInfo[i]), randomImgBean.getList().get(i)));
            }
            if (barrageList.size() > 0) {
                barrageView.setStop(true);
                barrageView.setSentenceList(barrageList);
                barrageView.startBarrageView();
            }
        }
    }
}
