/*
 * Control settings for one PCB device channel. It holds the device and three mode objects,
 * automatic, manual and timer, each a State with running and state flags. clone copies each mode
 * and the device so that flag changes on the copy do not reach the original, and getDtuID falls
 * back to a key built from the device when no DtuID was set.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.util.StringUtil;

import java.util.List;

public class PCBSettingsEntity implements Cloneable {
	private String DtuID;
	private String ChannelID;
	private String Desc;
	private PCBSettingsEntity.Auto Auto;
	private PCBSettingsEntity.Hand Hand;
	private PCBSettingsEntity.Timer Timer;
	private PCBDevice Device;

	/**
	 * Only the device is stored here; Auto, Hand and Timer stay null until their setters are
	 * called, and clone needs all three to be set.
	 */
	public PCBSettingsEntity(PCBDevice device) {
		Device = device;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PCBSettingsEntity clone = (PCBSettingsEntity) super.clone();
		clone.Auto = (Auto) clone.Auto.clone();
		clone.Hand = (Hand) clone.Hand.clone();
		clone.Timer = (Timer) clone.Timer.clone();
		clone.Device = (PCBDevice) clone.Device.clone();
		return clone;
	}

	public Auto getAuto() {
		return Auto;
	}

	public String getChannelID() {
		return ChannelID;
	}

	public String getDesc() {
		return Desc;
	}

	public PCBDevice getDevice() {
		return Device;
	}

	// Without an explicit DtuID, the device's DTU id and channel id are combined
	public String getDtuID() {
		// Example: if DtuID is null and Device has DTU id D7 and channel id 3, the result is D73;
		// if DtuID is X1, X1 is returned whatever the device holds; if Device is null, DtuID is
		// returned as it is.
		return StringUtil.isBlankOrNull(DtuID) && Device != null?Device
				.getDtuID() + Device.getChannelID() : DtuID;
	}

	public Hand getHand() {
		return Hand;
	}

	public Timer getTimer() {
		return Timer;
	}

	public void setAuto(Auto auto) {
		Auto = auto;
	}

	public void setChannelID(String channelId) {
		ChannelID = channelId;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public void setDevice(PCBDevice device) {
		Device = device;
	}

	public void setDtuID(String dtuId) {
		DtuID = dtuId;
	}

	public void setHand(Hand hand) {
		Hand = hand;
	}

	public void setTimer(Timer timer) {
		Timer = timer;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing PCBSettingsEntity and is
	 * created as entity.new Auto() and similar.
	 */
	public class State {
		private boolean running;
		private boolean state;

		
		public State() {
		}
		public boolean isRunning() {
			return running;
		}

		public boolean isState() {
			return state;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		public void setState(boolean state) {
			this.state = state;
		}
	}

	/**
	 * super.clone copies the Setting list reference, so a cloned Timer shares that list with the
	 * original: replacing it through setSetting on one does not affect the other, but changing the
	 * list's contents does.
	 */
	public class Timer extends State implements Cloneable {

		public Timer() {
			super();
		}

		private List<String> Setting;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public List<String> getSetting() {
			return Setting;
		}

		public void setSetting(List<String> setting) {
			Setting = setting;
		}
	}

	public class Hand extends State implements Cloneable {

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public Hand() {
			super();
		}

	}

	/**
	 * Adds pH, temperature and general setting strings to the running and state flags; clone
	 * copies all of them by reference, which is enough because Strings cannot be changed.
	 */
	public class Auto extends State implements Cloneable {

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public Auto() {
			super();
		}

		private String phSetting;
		private String tpSetting;
		private String Setting;

		public String getPhSetting() {
			return phSetting;
		}

		public String getSetting() {
			return Setting;
		}

		public String getTpSetting() {
			return tpSetting;
		}

		public void setPhSetting(String phSetting) {
			this.phSetting = phSetting;
		}

		public void setSetting(String setting) {
			Setting = setting;
		}

		public void setTpSetting(String tpSetting) {
			this.tpSetting = tpSetting;
		}
	}
}
