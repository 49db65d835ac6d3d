package com.jaltelix.utility.weather;

public class WeatherInfo {
	/**
	 * Order is the mapping: the collector picks values()[code], so ordinal n is feed code n, e.g.
	 * 32 gives sunny. Reordering or inserting shifts every later code.
	 */
	public static enum WeatherCode{
		tornado, tropical_storm, hurricane, severe_thunderstorms,
		thunderstorms, mixed_rain_and_snow, mixed_rain_and_sleet,
		mixed_snow_and_sleet, freezing_drizzle, drizzle, freezing_rain,
		showers, showers_2, snow_flurries, light_snow_showers, blowing_snow,
		snow, hail, sleet, dust, foggy, haze, smoky, blustery, 
		windy, cold, cloudy, mostly_cloudy_night, mostly_cloudy_day, 
		partly_cloudy_night, partly_cloudy_day, clear_night, sunny, 
		fair_night, fair_day, mixed_rain_and_hail, hot, isolated_thunderstorms,
		scattered_thunderstorms,scattered_thunderstorms_2, scattered_showers,
		heavy_snow, scattered_snow_showers, heavy_snow_2, partly_cloudy,
		thundershowers, snow_showers, isolated_thundershowers, not_available;
	};
	
	private WeatherCode code;

	public WeatherInfo(WeatherCode code){
		this.code = code;
	}

	public WeatherCode getCode() {
		return code;
	}
	public void setCode(WeatherCode code) {
		this.code = code;
	}
}
