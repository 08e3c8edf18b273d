/*
 * Builds a JSON array string with two sections, a "hotsale" product list and a "news" list, filled
 * from the fixed tables below. queryData picks a random item count for each section and fetches
 * rows through getGoodItem and getInfoItem, which fall back to the first row when the index runs
 * past the table. It then puts the two sections in a random order, and returns null if anything
 * throws.
 */
package com.sytenia.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainModel {
	/**
	 * Each row holds six columns, which queryData reads by index as yield, yield title, content,
	 * term, amount and tags.
	 */
	private static String[][] goodItems = {
		{"4.93%","预期年化收益率","江苏\"聚宝财富聚溢融\"B6客户Y21(定制)APP","187天","5万元起购","中低风险|收益稳定"},
		{"4.18%~6.00%","七日年化收益率","\"银河金山\"收益凭证2465期(首次购买专享)","35天","1万元起购","低风险"}
	};
	
	/**
	 * Each row is a headline followed by an image URL.
	 */
	private static String[][] infoItems = {
		{"消息称百度内部已经启动CDR准备 最快下个月回归A股","https://cdn.images.example/cdn/jlcms/pic/zxpt_v1_wjgg_s.jpg"},
		{"证监会：紧紧抓住当前的历史性机遇 实施资本市场大数据战略","https://cdn.images.example/cdn/jlcms/pic/JLCMS_DJ_HYYB.png"},
		{"中央采购的台式机和笔记本都要求预装国产LINUX操作系统","https://cdn.images.example/cdn/jlcms/pic/JLCMS_REMEN.png"}
	};
	
    public String queryData() {
        try {
        	// Math.random()*5 truncates to 0 through 4, and 0 is raised to 1, so the count is 1 to
        	// 4 with 1 twice as likely as the others.
        	int yxSize = (int)(Math.random() * 5);
        	System.out.println("yxsize="+yxSize);
        	if(yxSize<1) {
        		yxSize = 1;
        	}
        	JSONArray yhyxArr = new JSONArray();
        	for(int i=0;i<yxSize;i++) {
        		JSONObject yxObj = new JSONObject();
        		// With only two rows in the table, positions 2 and 3 repeat row 0.
        		String[] data = getGoodItem(i);
        		yxObj.put("yieldvalue", data[0]);
        		yxObj.put("yieldtitle", data[1]);
        		yxObj.put("content", data[2]);
        		yxObj.put("term", data[3]);
        		yxObj.put("amount", data[4]);
        		yxObj.put("tags", data[5]);
        		yhyxArr.put(yxObj);
        	}
        	JSONObject objYhyx = new JSONObject();
            objYhyx.put("title", "银河优选");
            objYhyx.put("data", yhyxArr);
            objYhyx.put("type", "hotsale");
            
        	int zxSize = (int)(Math.random() * 5);
        	System.out.println("zxSize="+zxSize);
        	if(zxSize<1) {
        		zxSize = 1;
        	}
        	JSONArray yhzxArr = new JSONArray();
        	for(int i=0;i<zxSize;i++) {
        		JSONObject yhzxObj = new JSONObject();
        		String[] info = getInfoItem(i);
        		yhzxObj.put("title", info[0]);
        		Calendar c = Calendar.getInstance();//获取日期对象
        		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        		// The first item is dated 32 minutes ago, the second 2 hours ago, and any later
        		// item 3 days ago.
        		if(i==0) {
        			c.add(Calendar.MINUTE, -32);
        		}else if(i==1) {
        			c.add(Calendar.HOUR, -2);
        		}else {
        			c.add(Calendar.DAY_OF_YEAR, -3);
        		}
        		yhzxObj.put("date", f.format(c.getTime()));//获取结果
        		yhzxObj.put("url", info[1]);
        		yhzxArr.put(yhzxObj);
        	}
        	JSONObject objYhzx = new JSONObject();
            objYhzx.put("title", "银河资讯");
            objYhzx.put("data", yhzxArr);
            objYhzx.put("type", "news");
            
            JSONArray sections = new JSONArray();
            // randomly choose the order of the two sections
            int order = (int) (Math.random() * 10);
            // order is 0 to 9, and its five even values put products before news.
            if(order%2==0) {
	            sections.put(objYhyx);
	            sections.put(objYhzx);
            }else {
            	sections.put(objYhzx);
	            sections.put(objYhyx);
            }
            
            return sections.toString();
        } catch (final Exception e) {
        	e.printStackTrace();
            return null;
        }
    }
    
    private String[] getGoodItem(int position) {
    	// A negative or too-large index returns row 0, so lookups never go out of bounds.
    	if(position>=0&&position<goodItems.length) {
    		return goodItems[position];
    	}
    	return goodItems[0];
    }
    
    private String[] getInfoItem(int position) {
    	if(position>=0&&position<infoItems.length) {
    		return infoItems[position];
    	}
    	return infoItems[0];
    }
}
