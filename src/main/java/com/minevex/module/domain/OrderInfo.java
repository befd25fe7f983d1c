/*
 * Holds everything about one order: shop, dates, order and payment type and status, ticket
 * details, amounts, code data and check-in text. All fields are private and reached through
 * getters and setters. The only constructor takes all 28 values in field order, so adding a field
 * means changing that constructor, every call to it and toString together. orderNo can be reached
 * under two names: getOrderNo/setOrderNo and getSerialNo/setSerialNo read and write the same
 * field. Money appears in two forms: payAmount as text, and totalAmount and acturalAmount as
 * BigDecimal.
 */
package com.minevex.module.domain;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class OrderInfo {

	/**
	 * Shared by the orderNo and serialNo accessor pairs.
	 */
	private String orderNo;
	private int shopId;
	private String shopName;
	private String createDate;
	private String detail;
	private String appointTime;
	private String code;
	/**
	 * Stored as text, unlike the two BigDecimal amounts below. Any arithmetic must use totalAmount
	 * or acturalAmount.
	 */
	private String payAmount;
	private String orderType;
	private String orderStatus;
	private String paymentType;
	private String paymentStatus;
	/** 过期时间 */
	private String expiredDate;
	
	/** 票种 */
	private String ticketInfo;
	/** 促销 */
	private String ticketMark;
	/** 张数 */
	private int ticketCount;
	/** 店家图像 */
	private String shopImg;
	/**
	 * Plain text field, copied in and out without checks.
	 */
	private String userNumInfo;
	/** 总价 */
	private BigDecimal totalAmount;
	/** 实际付款 */
	private BigDecimal acturalAmount;
	/**
	 * Raw JSON object; its structure is not checked here.
	 */
	private JsonObject codeInfo;
	/** 订单简介 */
	private String intro;
	/**
	 * Free text kept apart from intro; the two are set and read separately.
	 */
	private String info;
	/** 检票信息 */
	private String checkInfo;
	/** 支付时间 */
	private String paymentDate;
	/** 支付类型名称 */
	private String paymentTypeName;
	/** 状态详情 */
	private String statusInfo;
	/** 检票流程 */
	private String checkProcess;

	/**
	 * Takes the arguments in exactly the field order and assigns each one directly, without
	 * checks. Several arguments share a type, such as the 22 String ones, so the compiler cannot
	 * catch two swapped values.
	 */
	public OrderInfo(String orderNo, int shopId, String shopName, String createDate, String detail, String appointTime, String code, String payAmount,
			String orderType, String orderStatus, String paymentType, String paymentStatus, String expiredDate, String ticketInfo, String ticketMark,
			int ticketCount, String shopImg, String userNumInfo, BigDecimal totalAmount, BigDecimal acturalAmount, JsonObject codeInfo, String intro,
			String info, String checkInfo, String paymentDate, String paymentTypeName, String statusInfo, String checkProcess) {
		this.orderNo = orderNo;
		this.shopId = shopId;
		this.shopName = shopName;
		this.createDate = createDate;
		this.detail = detail;
		this.appointTime = appointTime;
		this.code = code;
		this.payAmount = payAmount;
		this.orderType = orderType;
		this.orderStatus = orderStatus;
		this.paymentType = paymentType;
		this.paymentStatus = paymentStatus;
		this.expiredDate = expiredDate;
		this.ticketInfo = ticketInfo;
		this.ticketMark = ticketMark;
		this.ticketCount = ticketCount;
		this.shopImg = shopImg;
		this.userNumInfo = userNumInfo;
		this.totalAmount = totalAmount;
		this.acturalAmount = acturalAmount;
		this.codeInfo = codeInfo;
		this.intro = intro;
		this.info = info;
		this.checkInfo = checkInfo;
		this.paymentDate = paymentDate;
		this.paymentTypeName = paymentTypeName;
		this.statusInfo = statusInfo;
		this.checkProcess = checkProcess;
	}

	/**
	 * Plain accessors start here; each getter returns its field and each setter overwrites it with
	 * no validation.
	 */
	public int getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}

	public String getTicketMark() {
		return ticketMark;
	}

	public void setTicketMark(String ticketMark) {
		this.ticketMark = ticketMark;
	}

	public String getTicketInfo() {
		return ticketInfo;
	}

	public void setTicketInfo(String ticketInfo) {
		this.ticketInfo = ticketInfo;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	/**
	 * The parameter is named expired_date, but it is stored in expiredDate.
	 */
	public void setExpiredDate(String expired_date) {
		this.expiredDate = expired_date;
	}

	/**
	 * Returns orderNo; this has the same result as getOrderNo.
	 */
	public String getSerialNo() {
		return orderNo;
	}

	/**
	 * Overwrites orderNo, so whatever getOrderNo returns afterwards changes too.
	 */
	public void setSerialNo(String serialNo) {
		this.orderNo = serialNo;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * Writes the same field as setSerialNo; the last call of either wins.
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getShopImg() {
		return shopImg;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public String getUserNumInfo() {
		return userNumInfo;
	}

	public void setUserNumInfo(String userNumInfo) {
		this.userNumInfo = userNumInfo;
	}

	/**
	 * Returns the stored BigDecimal reference, which may be null if none was passed to the
	 * constructor.
	 */
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public BigDecimal getActuralAmount() {
		return acturalAmount;
	}

	public void setActuralAmount(BigDecimal acturalAmount) {
		this.acturalAmount = acturalAmount;
	}

	/**
	 * Returns the stored JsonObject itself rather than a copy, so changing it changes this order's
	 * code data.
	 */
	public JsonObject getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(JsonObject codeInfo) {
		this.codeInfo = codeInfo;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCheckInfo() {
		return checkInfo;
	}

	public void setCheckInfo(String checkInfo) {
		this.checkInfo = checkInfo;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getPaymentTypeName() {
		return paymentTypeName;
	}

	public void setPaymentTypeName(String paymentTypeName) {
		this.paymentTypeName = paymentTypeName;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}

	public String getCheckProcess() {
		return checkProcess;
	}

	public void setCheckProcess(String checkProcess) {
		this.checkProcess = checkProcess;
	}

	/**
	 * Prints all 28 fields; orderNo is shown under its field name, not as serialNo.
	 */
	@Override
	public String toString() {
		return "OrderInfo [orderNo=" + orderNo + ", shopId=" + shopId + ", shopName=" + shopName + ", createDate=" + createDate + ", detail=" + detail
				+ ", appointTime=" + appointTime + ", code=" + code + ", payAmount=" + payAmount + ", orderType=" + orderType + ", orderStatus="
				+ orderStatus + ", paymentType=" + paymentType + ", paymentStatus=" + paymentStatus + ", expiredDate=" + expiredDate + ", ticketInfo="
				+ ticketInfo + ", ticketMark=" + ticketMark + ", ticketCount=" + ticketCount + ", shopImg=" + shopImg + ", userNumInfo=" + userNumInfo
				+ ", totalAmount=" + totalAmount + ", acturalAmount=" + acturalAmount + ", codeInfo=" + codeInfo + ", intro=" + intro + ", info=" + info
				+ ", checkInfo=" + checkInfo + ", paymentDate=" + paymentDate + ", paymentTypeName=" + paymentTypeName + ", statusInfo=" + statusInfo
				+ ", checkProcess=" + checkProcess + "]";
	}
}
