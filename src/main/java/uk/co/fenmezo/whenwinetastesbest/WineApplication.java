/*
 * Application class that adds only a public no-argument constructor to InjectableApplication.
 */
package uk.co.fenmezo.whenwinetastesbest;

public class WineApplication extends InjectableApplication {
	public WineApplication() {
		super();
	}
}
