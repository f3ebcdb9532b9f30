/*
 * Supplies fixed JSON response bodies, one per static method, each returned as a String for
 * callers to parse as if a server had sent it. Every method but the live-room-entry one returns a
 * string literal; that one serializes a BaseRespose with Gson at call time. The methods take no
 * arguments and share no state, so they can be called in any order, and each literal method
 * returns the same text on every call. Most payloads use an envelope of code, responsestamp, an
 * optional message and a data object. The login payload instead puts its fields at the top level,
 * and several payloads quote code as the string "200".
 */
package com.valrotor.networks.mock;

import com.google.gson.Gson;
import com.valrotor.networks.base.BaseRespose;

/**
 * 创建指定协议报文信息
 */
public class MockResponseInfoFactory {
	// 假的消息ID，代表某一类Http 请求
	public static int MESSAGE_ID = 100;

	/**
	 * 进入直播间（空数据的成功报文）
	 */
	public static String PROTOCOL_MSG_ID_ACCESS_LIVE_success() {
		// Unlike the other methods, this builds its text at call time. It creates a new Gson
		// instance and serializes whatever BaseRespose.get returns for an empty-string argument.
		// The JSON shape therefore follows that class's fields rather than a literal written here,
		// and changing BaseRespose changes this payload without any edit to this file. A fresh
		// Gson per call keeps the method free of shared state, at the cost of one allocation per
		// call.
		return new Gson().toJson(BaseRespose.get(""));
	}

	/**
	 * 充值方式（微信）
	 */
	public static String PROTOCOL_CHARGE_TYPE_success_wx() {
		// Fixture with the numeric code 200, an isOpen of "0" and an isDisplay array of four
		// objects. Each element holds a single key ("2", "1", "3", "4", in that order) mapped to
		// "1". Because the key differs between elements, a reader cannot bind these entries to one
		// fixed field name and sees each as a one-entry map. The order of the array is kept, so a
		// consumer that walks it in sequence meets key "2" before key "1". The sibling method
		// below differs only in this array.
		return "{\n" +
				"    \"code\": 200,\n" +
				"    \"responsestamp\": \"20170104174957323836\",\n" +
				"    \"data\": {\n" +
				"        \"isDisplay\": [\n" +
				"            {\n" +
				"                \"2\": \"1\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"1\": \"1\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"3\": \"1\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"4\": \"1\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"isOpen\": \"0\"\n" +
				"    }\n" +
				"}";
	}

	/**
	 * 充值方式（支付宝）
	 */
	public static String PROTOCOL_CHARGE_TYPE_success_zfb() {
		// Same envelope and isOpen value as the method above, but isDisplay holds a single object
		// with key "1" mapped to "1". Comparing the two fixtures shows what a consumer does when
		// only one display entry is present rather than four. Any code that indexes isDisplay past
		// position zero would find nothing here. Any code that assumes the four-key layout of the
		// other fixture would see only the "1" key.
		return "{\n" +
				"    \"code\": 200,\n" +
				"    \"responsestamp\": \"20170104174957323836\",\n" +
				"    \"data\": {\n" +
				"        \"isDisplay\": [\n" +
				"            {\n" +
				"                \"1\": \"1\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"isOpen\": \"0\"\n" +
				"    }\n" +
				"}";
	}

	/**
	 * 发现（除推荐外）
	 */
	public static String PROTOCOL_LIVE_OTEHR_success() {
		// The message key comes first and code last. Because JSON object member order does not
		// affect name-based binding, this is equivalent to the other envelopes. data holds only
		// emceeList, with twelve entries and no banner key, so a reader that expects banner sees
		// it absent here. Every entry has isLive 0, level 36, roomType 1, a null startTime, empty
		// mediaUrl and tag, and the same roomId and uid 105004. Only the eleventh entry has
		// authentication 1. roomPeople cycles through 2345, 2345, 12, 1234, 232, 2345, 2345, 12,
		// 1234, 232, 22 and 1234. Some entries open with less indentation, which changes nothing
		// once parsed.
		return "{\n" +
				"    \"message\": \"\",\n" +
				"    \"responsestamp\": \"20161228172657452921\",\n" +
				"    \"data\": {\n" +
				"        \"emceeList\": [\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"nickName\": \"美女主播1\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播1开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"nickName\": \"美女主播2\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播2开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"nickName\": \"美女主播3\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 12,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播3开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
				"                \"nickName\": \"美女主播4\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 1234,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播4开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"nickName\": \"美女主播5\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 232,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播5开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"nickName\": \"美女主播6\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播6开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"nickName\": \"美女主播7\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播7开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"nickName\": \"美女主播8\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 12,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播8开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"nickName\": \"美女主播9\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 1234,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播9开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"nickName\": \"美女主播10\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 232,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播10开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 1,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
				"                \"nickName\": \"美女主播11\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 22,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播11开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
				"                \"nickName\": \"美女主播12\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 1234,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播12开播\",\n" +
				"                \"uid\": 105004\n" +
				"            }\n" +
				"        ]\n" +
				"    },\n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 * 推荐页（发现）
	 */
	public static String PROTOCOL_LIVE_SELECT_success() {
		// emceeList repeats the twelve entries of the method above with identical fields, except
		// that the first and last nickName values are longer strings. data adds a banner array of
		// four items that shows both banner variants. The first three have type 1, a filled
		// advertisement object and a null emcee. The fourth has type 2, a null advertisement and a
		// filled emcee object, whose level is 18, roomPeople 505 and uid 10024. A consumer that
		// dispatches on type should therefore read advertisement for type 1 and emcee for type 2,
		// and handle the null on the other side.
		return "{\n" +
				"    \"message\": \"\",\n" +
				"    \"responsestamp\": \"20161228172657452921\",\n" +
				"    \"data\": {\n" +
				"        \"emceeList\": [\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"nickName\": \"美女主播111111111111111111\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播1开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"nickName\": \"美女主播2\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播2开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"nickName\": \"美女主播3\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 12,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播3开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
				"                \"nickName\": \"美女主播4\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 1234,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播4开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"nickName\": \"美女主播5\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 232,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播5开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
				"                \"nickName\": \"美女主播6\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播6开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
				"                \"nickName\": \"美女主播7\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 2345,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播7开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				"            {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"nickName\": \"美女主播8\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 12,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播8开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
				"                \"nickName\": \"美女主播9\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 1234,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播9开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
				"                \"nickName\": \"美女主播10\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 232,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播10开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 1,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
				"                \"nickName\": \"美女主播11\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 22,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播11开播\",\n" +
				"                \"uid\": 105004\n" +
				"            },\n" +
				" {\n" +
				"                \"authentication\": 0,\n" +
				"                \"city\": \"北京市||门头沟区\",\n" +
				"                \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 36,\n" +
				"                \"mediaUrl\": \"\",\n" +
				"                \"mobileLiveAvatar\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
				"                \"nickName\": \"美女主播111111111112\",\n" +
				"                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
				"                \"roomPeople\": 1234,\n" +
				"                \"roomType\": 1,\n" +
				"                \"startTime\": null,\n" +
				"                \"tag\": \"\",\n" +
				"                \"title\": \"美女主播12开播\",\n" +
				"                \"uid\": 105004\n" +
				"            }\n" +
				"        ],\n" +
				"        \"banner\": [\n" +
				"            {\n" +
				"                \"advertisement\": {\n" +
				"                    \"ic_logo_uqu\": \"\",\n" +
				"                    \"id\": 0,\n" +
				"                    \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1ettzpowndgj216g0s4dkg.jpg\",\n" +
				"                    \"isShowInRoom\": 0,\n" +
				"                    \"name\": \"test1\",\n" +
				"                    \"tips\": \"test1\",\n" +
				"                    \"url\": \"http://console.mock-live.example:8001/main/appManager/mobileBanner?moduleid=152\"\n" +
				"                },\n" +
				"                \"businessImgUrl\": \"\",\n" +
				"                \"emcee\": null,\n" +
				"                \"type\": 1\n" +
				"            },\n" +
				"            {\n" +
				"                \"advertisement\": {\n" +
				"                    \"ic_logo_uqu\": \"\",\n" +
				"                    \"id\": 0,\n" +
				"                    \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bjw1exe9ssy2gsj20qo0hndjr.jpg\",\n" +
				"                    \"isShowInRoom\": 0,\n" +
				"                    \"name\": \"test2\",\n" +
				"                    \"tips\": \"test2\",\n" +
				"                    \"url\": \"http://console.mock-live.example:8001/main/appManager/mobileBanner?moduleid=152\"\n" +
				"                },\n" +
				"                \"businessImgUrl\": \"\",\n" +
				"                \"emcee\": null,\n" +
				"                \"type\": 1\n" +
				"            },\n" +
				"            {\n" +
				"                \"advertisement\": {\n" +
				"                    \"ic_logo_uqu\": \"\",\n" +
				"                    \"id\": 0,\n" +
				"                    \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1ettzpowndgj216g0s4dkg.jpg\",\n" +
				"                    \"isShowInRoom\": 0,\n" +
				"                    \"name\": \"test3\",\n" +
				"                    \"tips\": \"test3\",\n" +
				"                    \"url\": \"http://console.mock-live.example:8001/main/appManager/mobileBanner?moduleid=152\"\n" +
				"                },\n" +
				"                \"businessImgUrl\": \"\",\n" +
				"                \"emcee\": null,\n" +
				"                \"type\": 1\n" +
				"            },\n" +
				"            {\n" +
				"                \"advertisement\": null,\n" +
				"                \"businessImgUrl\": \"\",\n" +
				"                \"emcee\": {\n" +
				"                    \"authentication\": 1,\n" +
				"                    \"city\": \"\",\n" +
				"                    \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bgw1eswx1z5iu6j20hs0qo428.jpg\",\n" +
				"                    \"isLive\": 0,\n" +
				"                    \"level\": 18,\n" +
				"                    \"mediaUrl\": \"\",\n" +
				"                    \"mobileLiveAvatar\": \"\",\n" +
				"                    \"nickName\": \"新年快乐\",\n" +
				"                    \"roomId\": \"10024-1-c96601649a5a8ba0d132f15f7c9230c5\",\n" +
				"                    \"roomPeople\": 505,\n" +
				"                    \"roomType\": 1,\n" +
				"                    \"startTime\": null,\n" +
				"                    \"tag\": \"\",\n" +
				"                    \"title\": \"\",\n" +
				"                    \"uid\": 10024\n" +
				"                },\n" +
				"                \"type\": 2\n" +
				"            }\n" +
				"        ]\n" +
				"    },\n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 * 使用假的消息ID获取指定假的协议报文：登录
	 */
	public static String PROTOCOL_MSG_ID_LOGIN_isAuthon_False() {
		// Unlike most fixtures, this login payload has no data wrapper: uid, nickName, sessionId,
		// token, level values and all other fields sit beside code and responsestamp at the top
		// level. A reader must therefore bind this whole object, not a nested data field.
		// isAuthenticated is 0 and vip is the number 0. The value of virtualCurrency, 44479636,
		// fits within int range. The string ends with a newline after the closing brace, which
		// JSON parsers treat as trailing whitespace. mRoomId repeats the final path segment of
		// mediaUpUrl.
		return "{\"code\":200,\"responsestamp\":\"20161222193931986720\",\"uid\":105444,\"nickName\":\"push\",\"sessionId\":\"SESSION_ID_PLACEHOLDER\",\"avatarUrl\":\"http://static.mock-live.example/ivp//images/useravatar/001.jpg\",\"richLevel\":4,\"isAuthenticated\":0,\"level\":0,\"virtualCurrency\":44479636,\"liveHostNum\":0,\"followerUser\":4,\"type\":2,\"myUrl\":\"http://api.mock-live.example/app/open/open.do?ACID=1003&UID=105444\",\"vip\":0,\"loginEggTimes\":0,\"firstChargeTimes\":50,\"guajiTimes\":10,\"goodnum\":0,\"hasRecharged\":0,\"charmLevel\":0,\"isNewer\":0,\"is2WeekUser\":0,\"uploadUrl\":\"http://api.mock-live.example/uploadservlet\",\"token\":\"TOKEN_PLACEHOLDER\",\"easemobKey\":\"EASEMOB_KEY_PLACEHOLDER\",\"mobileNo\":\"13000000000\",\"wxToken\":\"WX_TOKEN_PLACEHOLDER\",\"mediaUpUrl\":\"rtmp://media.mock-media.example/ivp/105444-9-6fc67f6f78b933cb85b2fefc0e1f0ebb\",\"mRoomId\":\"105444-9-6fc67f6f78b933cb85b2fefc0e1f0ebb\"}\n";
	}

	/**
	 * 使用假的消息ID获取指定假的协议报文：用户个人简介
	 */
	public static String PROTOCOL_MSG_ID_VIEW_MY_PROFILE_isAuthon_False() {
		// Profile data sits under data. virtualCurrency and amountB are both 9974850735, which is
		// above Integer.MAX_VALUE (2147483647), so a bound field needs long width; an int field
		// would overflow or fail to parse. amountA is 0, so amountA + amountB = 0 + 9974850735
		// equals virtualCurrency. Each current value is below its next threshold: levelamount
		// 1370200 < nextlevelamount 1600000, and levelscore 5343740 < nextlevelscore 6129400. vip
		// is the string "0" here, while login sends the number 0. photoList, car and gustFamilyIds
		// are empty arrays, and familyName and familyBadgeWord are null.
		return "{\"code\":200,\"responsestamp\":\"20161222172227526862\",\"data\":{\"nickname\":\"客户端模拟用户\",\"level\":13,\"richLevel\":12,\"avatarUrl\":\"http://static.mock-live.example/ivp//avatar/avatar/2016/11/15/1479191916797_final.jpg\",\"location\":421200,\"followingNum\":7,\"followedNum\":5,\"virtualCurrency\":9974850735,\"isAuthentication\":0,\"authenticationReason\":\"\",\"levelamount\":1370200,\"nextlevelamount\":1600000,\"levelscore\":5343740,\"nextlevelscore\":6129400,\"amountA\":0,\"amountB\":9974850735,\"gender\":2,\"uploadUrl\":\"http://api.mock-live.example/uploadservlet\",\"vip\":\"0\",\"pnotice\":\"\",\"score\":0,\"massInfo\":{\"massId\":0,\"massName\":\"\",\"logoUrl\":\"\",\"massIntroduce\":\"\"},\"photoList\":[],\"car\":[],\"goodnum\":0,\"badgeIds\":\"130,12126,11001\",\"charmLevel\":5,\"currCharmValue\":5,\"nextCharmValue\":0,\"vipChargeAmt\":0,\"currVipChargeAmt\":0,\"nextVipChargeAmt\":10000,\"familyRoleInfo\":{\"gustFamilyIds\":[],\"userBadgeType\":0,\"familyId\":0,\"hasFamily\":0,\"familyName\":null,\"isEmcee\":1,\"familyBadgeWord\":null,\"isFamilyGuest\":0},\"mobileNo\":\"\"}}";
	}

	/**
	 * 使用假的消息ID获取指定假的协议报文：节日任务
	 */
	public static String PROTOCOL_MSG_ID_FESTIVAL_success() {
		// taskNum is 7 and matches the seven taskList entries, whose idx runs 1 to 7. floorNum
		// rises with idx: 1, 77, 520, 1314, 7777, 20000, 52000. Every curNum is 0 and every period
		// is 2. Only the first two entries have status 1; the other five have 0. Each ic_logo_uqu
		// value is split across two concatenated literals that join into one string, so the split
		// is not a break in the JSON. needTimer is 0, and code is the quoted string "200" rather
		// than a number.
		return "{\n" +
				"    \"responsestamp\": \"20170824165904636999\", \n" +
				"    \"data\": {\n" +
				"        \"startTime\": \"2017.08.23\", \n" +
				"        \"taskId\": 51, \n" +
				"        \"activityUrl\": \"http://activity.mock-live.example/act-10085.jsp\", \n" +
				"        \"name\": \"七夕佳节\", \n" +
				"        \"taskList\": [\n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 1, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384292983.png\", \n" +
				"                \"idx\": 1, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"七夕佳节徽章\", \n" +
				"                \"status\": 1, \n" +
				"                \"taskDesc\": \"充值任意金额\", \n" +
				"                \"type\": 1\n" +
				"            }, \n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 77, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384299517.png\", \n" +
				"                \"idx\": 2, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"羽毛燃料*77\", \n" +
				"                \"status\": 1, \n" +
				"                \"taskDesc\": \"累计充值77元\", \n" +
				"                \"type\": 1\n" +
				"            }, \n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 520, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384305780.png\", \n" +
				"                \"idx\": 3, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"喜鹊飞船*1\", \n" +
				"                \"status\": 0, \n" +
				"                \"taskDesc\": \"累计充值520元\", \n" +
				"                \"type\": 1\n" +
				"            }, \n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 1314, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384312308.png\", \n" +
				"                \"idx\": 4, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"羽毛燃料*777\", \n" +
				"                \"status\": 0, \n" +
				"                \"taskDesc\": \"累计充值1314元\", \n" +
				"                \"type\": 1\n" +
				"            }, \n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 7777, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384318784.png\", \n" +
				"                \"idx\": 5, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"喜鹊飞船*10\", \n" +
				"                \"status\": 0, \n" +
				"                \"taskDesc\": \"累计充值7777元\", \n" +
				"                \"type\": 1\n" +
				"            }, \n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 20000, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384324955.png\", \n" +
				"                \"idx\": 6, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"喜鹊飞船*20\", \n" +
				"                \"status\": 0, \n" +
				"                \"taskDesc\": \"累计充值20000元\", \n" +
				"                \"type\": 1\n" +
				"            }, \n" +
				"            {\n" +
				"                \"curNum\": 0, \n" +
				"                \"floorNum\": 52000, \n" +
				"                \"giftId\": 0, \n" +
				"                \"ic_logo_uqu\": \"https://cdn.mock-media.example/ivp//activityTemplate/taskPanel/" +
				"1503384331539.png\", \n" +
				"                \"idx\": 7, \n" +
				"                \"period\": 2, \n" +
				"                \"rewardTips\": \"梦中情人礼包\", \n" +
				"                \"status\": 0, \n" +
				"                \"taskDesc\": \"累计充值52000元\", \n" +
				"                \"type\": 1\n" +
				"            }\n" +
				"        ], \n" +
				"        \"needTimer\": 0, \n" +
				"        \"endTime\": \"2017.08.28\", \n" +
				"        \"taskNum\": 7\n" +
				"    }, \n" +
				"    \"code\": \"200\"\n" +
				"}";
	}

	/**
	 * 使用假的消息ID获取指定假的协议报文：任务信息
	 */
	public static String PROTOCOL_MSG_ID_TASK_INFO_success() {
		// A flat flag object. hasFestivalTask and festivalTask are 1, while dayTask and
		// newUserTask are 0, so only the festival branch is switched on. festivalTaskIcon is an
		// empty string, which lets a consumer test its handling of a missing icon. There is no
		// message key. code is the quoted string "200", as in the festival fixture above, so any
		// reader shared with the numeric-code fixtures must accept both forms.
		return "{\n" +
				"    \"responsestamp\": \"20170824134833913008\", \n" +
				"    \"data\": {\n" +
				"        \"hasFestivalTask\": 1, \n" +
				"        \"dayTask\": 0, \n" +
				"        \"festivalTaskName\": \"七夕活动\", \n" +
				"        \"newUserTask\": 0, \n" +
				"        \"festivalTask\": 1, \n" +
				"        \"festivalTaskIcon\": \"\"\n" +
				"    }, \n" +
				"    \"code\": \"200\"\n" +
				"}";
	}

	/**
	 * 查询具体任务
	 */
	public static String PROTOCOL_ROOM_MISSION_DAY_SUCCESS() {
		// data.list has eight tasks in the id order 6, 5, 11, 12, 13, 14, 16, 15, so the list is
		// not sorted by id. process is a "done/total" string such as "0/3" rather than two
		// numbers, and a consumer has to split it to get the counts. Every status is 0, including
		// ids 5 and 11, whose process is "1/1". guideId takes the values 0, 0, 2, 1, 0, 4, 0, 0.
		// Only the entry with guideId 4 has a non-empty guideMessage and guideUrl. Ids 16 and 15
		// share one icon value.
		return "{\n" +
				"    \"message\": \"\",\n" +
				"    \"responsestamp\": \"20170828145850669946\",\n" +
				"    \"data\": {\n" +
				"        \"list\": [\n" +
				"            {\n" +
				"                \"guideId\": 0,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask6.png\",\n" +
				"                \"id\": 6,\n" +
				"                \"name\": \"绑定手机号\",\n" +
				"                \"prize\": \"超级新星*1\",\n" +
				"                \"process\": \"0/1\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 0,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask5.png\",\n" +
				"                \"id\": 5,\n" +
				"                \"name\": \"5星好评\",\n" +
				"                \"prize\": \"超级新星*1\",\n" +
				"                \"process\": \"1/1\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 2,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"我要打赏\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask11.png\",\n" +
				"                \"id\": 11,\n" +
				"                \"name\": \"打赏主播1次\",\n" +
				"                \"prize\": \"贝壳*50\",\n" +
				"                \"process\": \"1/1\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 1,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"我要充值\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask12.png\",\n" +
				"                \"id\": 12,\n" +
				"                \"name\": \"充值任意1笔\",\n" +
				"                \"prize\": \"神龙果*5\",\n" +
				"                \"process\": \"0/1\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 0,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask13.png\",\n" +
				"                \"id\": 13,\n" +
				"                \"name\": \"任意“撩”主播3次\",\n" +
				"                \"prize\": \"贝壳*100\",\n" +
				"                \"process\": \"0/3\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 4,\n" +
				"                \"guideMessage\": \"dakainiuniu\",\n" +
				"                \"guideName\": \"怎么打劫\",\n" +
				"                \"guideUrl\": \"/test\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask14.png\",\n" +
				"                \"id\": 14,\n" +
				"                \"name\": \"打劫镖车1次\",\n" +
				"                \"prize\": \"贝壳*100\",\n" +
				"                \"process\": \"0/1\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 0,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask15.png\",\n" +
				"                \"id\": 16,\n" +
				"                \"name\": \"牛牛游戏\",\n" +
				"                \"prize\": \"贝壳*100\",\n" +
				"                \"process\": \"0/1\",\n" +
				"                \"status\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"guideId\": 0,\n" +
				"                \"guideMessage\": \"\",\n" +
				"                \"guideName\": \"\",\n" +
				"                \"guideUrl\": \"\",\n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/roomBanner/dailyTask15.png\",\n" +
				"                \"id\": 15,\n" +
				"                \"name\": \"参与1次幸运转盘\",\n" +
				"                \"prize\": \"贝壳*100\",\n" +
				"                \"process\": \"0/1\",\n" +
				"                \"status\": 0\n" +
				"            }\n" +
				"        ]\n" +
				"    },\n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 * 精灵女神技能获取
	 */
	public static String PROTOCOL_SKILL_ACTION_WIZARD_success(){
		// A small result object. data.result is 1, num is 90 and giftSn is the number 1947. The
		// inner data.message is non-empty and contains the same count as num, while the outer
		// message is empty. A consumer that shows a toast should therefore read data.message, not
		// the top-level message. giftSn is numeric here, but the rank fixture below sends giftSn
		// as quoted strings.
		return "{\n" +
				"    \"message\": \"\", \n" +
				"    \"responsestamp\": \"20170629170838364002\", \n" +
				"    \"data\": {\n" +
				"        \"message\": \"本次精灵召唤共获得：90个月精灵\", \n" +
				"        \"result\": 1, \n" +
				"        \"num\": 90, \n" +
				"        \"giftSn\": 1947\n" +
				"    }, \n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 * 精灵女神可主动技能
	 */
	public static String PROTOCOL_SKILL_LIST_success(){
		// data has skillGiftOneNum 0 and a list of five skills with skillType 1 to 5 in order.
		// Only the first three entries carry nextLevelAchievementLevel, nextLevelMoney,
		// nextLevelProp and nextLevelDesc. A bound object for skill types 4 and 5 keeps its
		// default values for those fields, so code that reads them has to treat absence as the
		// default. The status values run 0, 1, 1, 0, 1. Only skillType 3 has a non-zero nextTime,
		// 10. nextLevelMoney is 0 for type 1 and 8000 for types 2 and 3.
		return "{\n" +
				"    \"message\": \"\",\n" +
				"    \"responsestamp\": \"20170630160050523181\",\n" +
				"    \"data\": {\n" +
				"        \"skillGiftOneNum\": 0,\n" +
				"        \"list\": [\n" +
				"            {\n" +
				"                \"nextLevelAchievementLevel\": 0,\n" +
				"                \"desc\": \"当镖车血量低于20%时，有概率直接秒杀\",\n" +
				"                \"level\": 0,\n" +
				"                \"status\": 0,\n" +
				"                \"nextTime\": 0,\n" +
				"                \"name\": \"无双斧\",\n" +
				"                \"skillType\": 1,\n" +
				"                \"nextLevelMoney\": 0,\n" +
				"                \"nextLevelProp\": 0,\n" +
				"                \"nextLevelDesc\": \"当镖车血量低于25%时，有概率直接秒杀\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"nextLevelAchievementLevel\": 0,\n" +
				"                \"desc\": \"激活财气诀后，送礼时有概率产生等于礼物价值5%的财气诀红包\",\n" +
				"                \"level\": 0,\n" +
				"                \"status\": 1,\n" +
				"                \"nextTime\": 0,\n" +
				"                \"name\": \"财气诀\",\n" +
				"                \"skillType\": 2,\n" +
				"                \"nextLevelMoney\": 8000,\n" +
				"                \"nextLevelProp\": 1,\n" +
				"                \"nextLevelDesc\": \"激活财气诀后，送礼时有概率产生等于礼物价值7%的财气诀红包\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"nextLevelAchievementLevel\": 0,\n" +
				"                \"desc\": \"每隔24小时可以使用一次，每次可以随机获得80~100个当前房间属性的精灵\",\n" +
				"                \"level\": 0,\n" +
				"                \"status\": 1,\n" +
				"                \"nextTime\": 10,\n" +
				"                \"name\": \"精灵召唤\",\n" +
				"                \"skillType\": 3,\n" +
				"                \"nextLevelMoney\": 8000,\n" +
				"                \"nextLevelProp\": 1,\n" +
				"                \"nextLevelDesc\": \"每隔24小时可以使用一次，每次可以随机获得150~200个当前房间属性的精灵\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"desc\": \"踢人时将有特殊的效果展示\",\n" +
				"                \"level\": 0,\n" +
				"                \"status\": 0,\n" +
				"                \"nextTime\": 0,\n" +
				"                \"name\": \"无影脚\",\n" +
				"                \"skillType\": 4\n" +
				"            },\n" +
				"            {\n" +
				"                \"desc\": \"禁言时将有特殊的效果展示\",\n" +
				"                \"level\": 0,\n" +
				"                \"status\": 1,\n" +
				"                \"nextTime\": 0,\n" +
				"                \"name\": \"封口费\",\n" +
				"                \"skillType\": 5\n" +
				"            }\n" +
				"        ]\n" +
				"    },\n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 *精灵女神任务列表
	 */
	public static String PROTOCOL_SPRITE_GODDNESS_MISSION_LIST_success(){
		// The list holds five tasks in the id order 1, 5, 2, 3, 4. Their status values are 0, 2,
		// 1, 1, 0, which covers three distinct states within one list. Ids 1 and 5 share name,
		// prize, icon and process and differ only in status (0 versus 2), so a consumer's
		// rendering has to depend on status rather than on the other fields. process again uses
		// "done/total" strings: "0/1", "0/1", "0/10", "0/4" and "0/15".
		return "{\n" +
				"    \"message\": \"\", \n" +
				"    \"responsestamp\": \"20170720140134417047\", \n" +
				"    \"data\": {\n" +
				"        \"list\": [\n" +
				"            {\n" +
				"                \"process\": \"0/1\", \n" +
				"                \"id\": 1, \n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/spirit/1.png\", \n" +
				"                \"status\": 0, \n" +
				"                \"prize\": \"精灵礼包A\", \n" +
				"                \"name\": \"今日中100倍大奖\"\n" +
				"            }, \n" +
				"            {\n" +
				"                \"process\": \"0/1\", \n" +
				"                \"id\": 5, \n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/spirit/1.png\", \n" +
				"                \"status\": 2, \n" +
				"                \"prize\": \"精灵礼包A\", \n" +
				"                \"name\": \"今日中100倍大奖\"\n" +
				"            }, \n" +
				"            {\n" +
				"                \"process\": \"0/10\", \n" +
				"                \"id\": 2, \n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/spirit/2.png\", \n" +
				"                \"status\": 1, \n" +
				"                \"prize\": \"精灵礼包B\", \n" +
				"                \"name\": \"今日送出神龙果10个\"\n" +
				"            }, \n" +
				"            {\n" +
				"                \"process\": \"0/4\", \n" +
				"                \"id\": 3, \n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/spirit/3.png\", \n" +
				"                \"status\": 1, \n" +
				"                \"prize\": \"精灵礼包C\", \n" +
				"                \"name\": \"今日送出月光恋人4个\"\n" +
				"            }, \n" +
				"            {\n" +
				"                \"process\": \"0/15\", \n" +
				"                \"id\": 4, \n" +
				"                \"ic_logo_uqu\": \"http://static.mock-live.example/ivp/spirit/4.png\", \n" +
				"                \"status\": 0, \n" +
				"                \"prize\": \"女神礼包\", \n" +
				"                \"name\": \"今日收到流星雨15个\"\n" +
				"            }\n" +
				"        ]\n" +
				"    }, \n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 * 精灵女神任务领奖
	 */
	public static String PROTOCOL_SPRITE_GODDNESS_MISSION_OBTAIN_SUCCESS(){
		// This claim response has code 200 and data.result 1, with a non-empty data.message, while
		// the outer message stays empty. Any display text for the claim outcome therefore comes
		// from the inner message. A consumer that decides success from code alone would read this
		// fixture as succeeding regardless of the inner fields.
		return "{\n" +
				"    \"message\": \"\", \n" +
				"    \"responsestamp\": \"20170720141049960153\", \n" +
				"    \"data\": {\n" +
				"        \"message\": \"任务未完成\", \n" +
				"        \"result\": 1\n" +
				"    }, \n" +
				"    \"code\": 200\n" +
				"}";
	}

	/**
	 * 礼物排行榜（日、周、上周、月）
	 */
	public static String Protocol_RRANK_TAB_PAGE_SUCCESS(){
		// data holds four ranking lists plus a banner. monthRankList and banner are empty,
		// dayRankList has 5 entries, lastWeekRankList has 10 and weekRankList has 2, so one parse
		// covers empty, short and longer lists. giftSn values are quoted strings such as "1500".
		// The first four dayRankList entries share userId 100 and differ only in isLive and vip,
		// as 1/3, 0/0, 0/0 and 1/3. The dayRankList opening bracket and its first object are
		// joined without a newline, which JSON ignores. code is the quoted string "200".
		return "{\n" +
				"    \"responsestamp\": \"20170807093221025938\",\n" +
				"    \"data\": {\n" +
				"        \"monthRankList\": [],\n" +
				"        \"dayRankList\": [" +
				"            {\n" +
				"                \"giftName\": \"跑车\",\n" +
				"                \"giftNum\": 116,\n" +
				"                \"giftSn\": \"1500\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 13,\n" +
				"                \"nickname\": \"测试助手\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
				"                \"userId\": 100,\n" +
				"                \"vip\": 3\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"跑车\",\n" +
				"                \"giftNum\": 116,\n" +
				"                \"giftSn\": \"1500\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 13,\n" +
				"                \"nickname\": \"测试助手\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
				"                \"userId\": 100,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"跑车\",\n" +
				"                \"giftNum\": 116,\n" +
				"                \"giftSn\": \"1500\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 13,\n" +
				"                \"nickname\": \"测试助手\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
				"                \"userId\": 100,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"跑车\",\n" +
				"                \"giftNum\": 116,\n" +
				"                \"giftSn\": \"1500\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 13,\n" +
				"                \"nickname\": \"测试助手\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
				"                \"userId\": 100,\n" +
				"                \"vip\": 3\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"金玫瑰\",\n" +
				"                \"giftNum\": 6694,\n" +
				"                \"giftSn\": \"1110\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/6/7/1465277211664_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 20,\n" +
				"                \"nickname\": \"tester03\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"103831-1-95984365d21b01e1760e57ba9b713382\",\n" +
				"                \"userId\": 103831,\n" +
				"                \"vip\": 0\n" +
				"            }\n" +
				"],\n" +
				"        \"lastWeekRankList\": [\n" +
				"            {\n" +
				"                \"giftName\": \"跑车\",\n" +
				"                \"giftNum\": 116,\n" +
				"                \"giftSn\": \"1500\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 13,\n" +
				"                \"nickname\": \"测试助手\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
				"                \"userId\": 100,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"樱桃\",\n" +
				"                \"giftNum\": 15,\n" +
				"                \"giftSn\": \"1611\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/1/5/1420444845657_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 24,\n" +
				"                \"nickname\": \"tester01\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"103573-1-ac5142183d2d82b6c1f3c4634dd03fb9\",\n" +
				"                \"userId\": 103573,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"糖果\",\n" +
				"                \"giftNum\": 24,\n" +
				"                \"giftSn\": \"1008\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 38,\n" +
				"                \"nickname\": \"测试用户A\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
				"                \"userId\": 101161,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"掌声\",\n" +
				"                \"giftNum\": 2583,\n" +
				"                \"giftSn\": \"1106\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2017/7/18/1500348180544_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 26,\n" +
				"                \"nickname\": \"tester02\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"105180-1-48d01fe875731cf34907b36c21a90b4f\",\n" +
				"                \"userId\": 105180,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"樱桃\",\n" +
				"                \"giftNum\": 15,\n" +
				"                \"giftSn\": \"1611\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2015/1/5/1420444845657_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 24,\n" +
				"                \"nickname\": \"tester01\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"103573-1-ac5142183d2d82b6c1f3c4634dd03fb9\",\n" +
				"                \"userId\": 103573,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"糖果\",\n" +
				"                \"giftNum\": 24,\n" +
				"                \"giftSn\": \"1008\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 38,\n" +
				"                \"nickname\": \"测试用户A\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
				"                \"userId\": 101161,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"掌声\",\n" +
				"                \"giftNum\": 2583,\n" +
				"                \"giftSn\": \"1106\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2017/7/18/1500348180544_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 26,\n" +
				"                \"nickname\": \"tester02\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"105180-1-48d01fe875731cf34907b36c21a90b4f\",\n" +
				"                \"userId\": 105180,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"香吻\",\n" +
				"                \"giftNum\": 228,\n" +
				"                \"giftSn\": \"1312\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 38,\n" +
				"                \"nickname\": \"测试用户A\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
				"                \"userId\": 101161,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"招财猫\",\n" +
				"                \"giftNum\": 19,\n" +
				"                \"giftSn\": \"1610\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 38,\n" +
				"                \"nickname\": \"测试用户A\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
				"                \"userId\": 101161,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"金玫瑰\",\n" +
				"                \"giftNum\": 6694,\n" +
				"                \"giftSn\": \"1110\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/6/7/1465277211664_scale151.jpg\",\n" +
				"                \"isLive\": 0,\n" +
				"                \"level\": 20,\n" +
				"                \"nickname\": \"tester03\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"103831-1-95984365d21b01e1760e57ba9b713382\",\n" +
				"                \"userId\": 103831,\n" +
				"                \"vip\": 0\n" +
				"            }\n" +
				"        ],\n" +
				"        \"weekRankList\": [\n" +
				"            {\n" +
				"                \"giftName\": \"跑车\",\n" +
				"                \"giftNum\": 4,\n" +
				"                \"giftSn\": \"1500\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/6/7/1465277267279_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 29,\n" +
				"                \"nickname\": \"测试用户B\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"104416-1-8bd166252479e0a4c6170a078a7fde5c\",\n" +
				"                \"userId\": 104416,\n" +
				"                \"vip\": 0\n" +
				"            },\n" +
				"            {\n" +
				"                \"giftName\": \"金玫瑰\",\n" +
				"                \"giftNum\": 1,\n" +
				"                \"giftSn\": \"1110\",\n" +
				"                \"imgUrl\": \"http://static.mock-live.example/ivp//avatar/avatar/2016/6/7/1465277267279_scale151.jpg\",\n" +
				"                \"isLive\": 1,\n" +
				"                \"level\": 29,\n" +
				"                \"nickname\": \"测试用户B\",\n" +
				"                \"richLevel\": 0,\n" +
				"                \"roomId\": \"104416-1-8bd166252479e0a4c6170a078a7fde5c\",\n" +
				"                \"userId\": 104416,\n" +
				"                \"vip\": 0\n" +
				"            }\n" +
				"        ],\n" +
				"        \"banner\": []\n" +
				"    },\n" +
				"    \"code\": \"200\"\n" +
				"}";
	}
}
