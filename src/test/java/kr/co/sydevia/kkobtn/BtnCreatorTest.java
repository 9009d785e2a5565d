/*
 * Opens a fresh BtnCreator window before each test and drives its private controls, read by
 * reflection, by calling their listeners on the AWT event thread as a user's picks and clicks
 * would. Each test then checks the result text area, the Attachment held by the window and the
 * preview buttons. Together they cover adding each button type, validation messages, the
 * five-button limit, switching the output format, remove and clear. Clicks that must be refused go
 * through refused, which waits for the modal message dialog, closes it and returns its text.
 */
package kr.co.sydevia.kkobtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real window as main creates it. Needs a display (xvfb-run).
 */
public class BtnCreatorTest
{
	/**
	 * Item positions in the chType and chMakeType choices, as select passes them to Choice.select.
	 */
	private static final int DS = 0, WL = 1, AL = 2, BK = 3, MD = 4;
	private static final int FORMAT = 0, JSON = 1, XML = 2;

	private BtnCreator frame;

	@Before
	public void open()
	{
		frame = new BtnCreator();
	}

	@After
	public void close()
	{
		// Disposing after each test keeps windows from piling up, so refused only finds the dialog
		// of the current test.
		frame.dispose();
	}

	@Test
	public void addsNameOnlyButtonsAndRefusesEmptyName() throws Exception
	{
		addNamed(DS, "Track");
		addNamed(BK, "Bot");
		assertEquals("Track^DS|Bot^BK", output());

		select("chType", MD);
		// A refused add must leave the output exactly as it was.
		assertEquals("버튼 이름을 입력하여야 합니다.", refused("btnAdd"));
		assertEquals("Track^DS|Bot^BK", output());

		addNamed(MD, "Msg");
		assertEquals("Track^DS|Bot^BK|Msg^MD", output());
		assertEquals(Arrays.asList("Track", "Bot", "Msg"), preview());
	}

	@Test
	public void addsWebLinkOnlyWithHttpUrls() throws Exception
	{
		select("chType", WL);
		text("txtBtnName", "Web");
		// Checks run in a fixed order: mobile URL present, then its scheme, then PC URL present,
		// then its scheme.
		assertEquals("Mobile URL 을 입력하여야 합니다.", refused("btnAdd"));
		text("txtBtnMUrl", "ftp://m.example.kr");
		assertEquals("URL은 http 또는 https 로 시작하여야 합니다.", refused("btnAdd"));
		text("txtBtnMUrl", "https://m.example.kr");
		assertEquals("PC URL 을 입력하여야 합니다.", refused("btnAdd"));
		text("txtBtnPCUrl", "pc.example.kr");
		assertEquals("URL은 http 또는 https 로 시작하여야 합니다.", refused("btnAdd"));
		// After four refusals, nothing has reached the output or the list.
		assertEquals("", output());
		assertEquals(0, attachment().getBtnListSize());

		text("txtBtnPCUrl", "http://pc.example.kr");
		click("btnAdd");
		assertEquals("Web^WL^https://m.example.kr^http://pc.example.kr", output());
	}

	@Test
	public void addsAppLinkOnlyWithBothSchemes() throws Exception
	{
		select("chType", AL);
		text("txtBtnName", "App");
		assertEquals("Android Scheme 을 입력하여야 합니다.", refused("btnAdd"));
		text("txtBtnAosScheme", "and://x");
		assertEquals("IOS Scheme 을 입력하여야 합니다.", refused("btnAdd"));
		assertEquals(0, attachment().getBtnListSize());

		text("txtBtnIosScheme", "ios://x");
		click("btnAdd");
		assertEquals("App^AL^and://x^ios://x", output());
	}

	@Test
	public void typeChangeShowsOnlyItsFieldsAndClearsOthers() throws Exception
	{
		select("chType", WL);
		text("txtBtnName", "Web");
		text("txtBtnMUrl", "https://m.example.kr");
		assertTrue(this.<JTextField>field("txtBtnMUrl").isVisible());

		select("chType", AL);
		// Switching type blanks the button name as well as the fields of the old type.
		assertEquals("", this.<JTextField>field("txtBtnName").getText());
		assertEquals("", this.<JTextField>field("txtBtnMUrl").getText());
		assertFalse(this.<JTextField>field("txtBtnMUrl").isVisible());
		assertTrue(this.<JTextField>field("txtBtnAosScheme").isVisible());
		text("txtBtnAosScheme", "and://x");

		select("chType", BK);
		assertEquals("", this.<JTextField>field("txtBtnAosScheme").getText());
		assertFalse(this.<JTextField>field("txtBtnAosScheme").isVisible());
		assertFalse(this.<JTextField>field("txtBtnPCUrl").isVisible());
	}

	@Test
	public void formatChoiceRebuildsOutput() throws Exception
	{
		select("chMakeType", XML);
		assertEquals("", output());

		addNamed(DS, "Track");
		select("chType", WL);
		text("txtBtnName", "Web");
		text("txtBtnMUrl", "https://m?a=1&b=2");
		text("txtBtnPCUrl", "http://pc");
		click("btnAdd");
		assertEquals("<?xml version=\"1.0\"?><button_info><button><name>Track</name><type>DS</type></button>"
				+ "<button><name>Web</name><type>WL</type><mobile_url>https://m?a=1&amp;b=2</mobile_url><pc_url>http://pc</pc_url></button></button_info>", output());

		select("chMakeType", JSON);
		assertEquals("{\"button\":[{\"name\":\"Track\",\"type\":\"DS\"},"
				+ "{\"name\":\"Web\",\"type\":\"WL\",\"url_pc\":\"http://pc\",\"url_mobile\":\"https://m?a\\u003d1\\u0026b\\u003d2\"}]}", output());

		select("chMakeType", FORMAT);
		assertEquals("Track^DS|Web^WL^https://m?a=1&b=2^http://pc", output());
	}

	@Test
	public void sixthButtonIsRefused() throws Exception
	{
		// Five adds reach the limit, so the sixth click must be refused.
		for(int i=1;i<=5;i++)
			addNamed(BK, "B" + i);

		text("txtBtnName", "B6");
		assertEquals("버튼은 5개까지만 추가 가능합니다.", refused("btnAdd"));
		// The refused sixth button is in neither the list nor the preview.
		assertEquals(5, attachment().getBtnListSize());
		assertEquals(5, preview().size());
	}

	@Test
	public void removeDropsLastAndBlanksWhenEmpty() throws Exception
	{
		select("chMakeType", JSON);
		addNamed(DS, "Track");
		addNamed(BK, "Bot");

		click("btnRemove");
		assertEquals("{\"button\":[{\"name\":\"Track\",\"type\":\"DS\"}]}", output());
		assertEquals(Arrays.asList("Track"), preview());

		// When the last button is removed, the output is blank rather than an empty JSON array.
		click("btnRemove");
		assertEquals("", output());
		assertEquals(0, preview().size());

		// Removing from an empty list leaves the size at zero.
		click("btnRemove");
		assertEquals(0, attachment().getBtnListSize());
	}

	@Test
	public void clearEmptiesListOutputAndPreview() throws Exception
	{
		addNamed(DS, "Track");
		addNamed(MD, "Msg");

		click("btnClear");
		assertEquals(0, attachment().getBtnListSize());
		assertEquals("", output());
		assertEquals(0, preview().size());

		// After clear, new output starts from an empty list.
		addNamed(BK, "Bot");
		assertEquals("Bot^BK", output());
	}

	private void addNamed(int type, String name) throws Exception
	{
		select("chType", type);
		text("txtBtnName", name);
		click("btnAdd");
	}

	private Attachment attachment() throws Exception
	{
		return field("attachment");
	}

	private String output() throws Exception
	{
		return this.<JTextArea>field("txtResult").getText();
	}

	/** Names of the preview buttons drawn on the right. */
	private List<String> preview()
	{
		List<String> names = new ArrayList<String>();
		// Preview buttons are told apart from the controls by being AWT Buttons placed at x 450;
		// names come in content-pane order.
		for(Component c : frame.getContentPane().getComponents())
			if(c instanceof Button && c.getX() == 450)
				names.add(((Button) c).getLabel());
		return names;
	}

	private void text(String name, String value) throws Exception
	{
		this.<JTextField>field(name).setText(value);
	}

	/** Choice.select fires no ItemEvent, so the listener is handed one as a user's pick would. */
	private void select(String name, int index) throws Exception
	{
		Choice choice = field(name);
		// invokeAndWait makes the listener finish on the event thread before the test reads any
		// state.
		EventQueue.invokeAndWait(() ->
		{
			choice.select(index);
			ItemEvent e = new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getSelectedItem(), ItemEvent.SELECTED);
			// Only the first registered listener is called.
			choice.getItemListeners()[0].itemStateChanged(e);
		});
	}

	private Runnable press(String name) throws Exception
	{
		Button button = field(name);
		// Builds the click as a Runnable, so click can wait for it and refused can queue it
		// without waiting.
		return () -> button.getActionListeners()[0].actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	private void click(String name) throws Exception
	{
		EventQueue.invokeAndWait(press(name));
	}

	/** Clicks a button that must answer with a message dialog, and returns the message after closing it. */
	private String refused(String name) throws Exception
	{
		// invokeLater is used because the refusal opens a modal dialog that holds the event-thread
		// call until closed; waiting on it here would block the polling below.
		EventQueue.invokeLater(press(name));
		// Polls 100 times at 50 ms, giving the dialog about five seconds to appear.
		for(int i=0;i<100;i++)
		{
			for(Window w : Window.getWindows())
			{
				if(w instanceof JDialog && w.isShowing())
				{
					// Relies on the dialog's content pane holding the JOptionPane as its first
					// component.
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					// Closing the dialog lets the queued button press return.
					EventQueue.invokeAndWait(w::dispose);
					return (String) pane.getMessage();
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message shown");
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception
	{
		// getDeclaredField finds only fields declared in BtnCreator itself, not inherited ones.
		Field f = BtnCreator.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(frame);
	}
}
