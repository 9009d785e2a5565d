/*
 * Opens a fixed-size window for building up to five buttons into one Attachment and showing the
 * result as a format string, JSON or XML. The type choice swaps which input pair is visible. The
 * add button validates the inputs, turns the chosen type into a code (DS, WL, AL, BK or MD) and
 * appends a KkoBtnInfo. Add, remove, clear and the format choice each rewrite the result area and
 * redraw the preview buttons on the right. All handlers share the single attachment field, which
 * is the only record of the buttons.
 */
package kr.co.sydevia.kkobtn;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class BtnCreator extends JFrame
{
	private JLabel lbBtnName,lbBtnType,lbBtnMUrl,lbBtnPCUrl,lbBtnAosScheme,lbBtnIosScheme,lbBtnMakeType;
	private JTextField txtBtnName,txtBtnMUrl,txtBtnPCUrl,txtBtnAosScheme,txtBtnIosScheme;
	private Choice chType,chMakeType;
	private Button btnAdd,btnClear;
	private JTextArea txtResult;
	private Attachment attachment;
	private Button btnRemove;
	/**
	 * Preview buttons placed on the frame, kept so drawBtns can take them off before drawing the
	 * new set.
	 */
	private ArrayList<Button> btns = new ArrayList<Button>();
	
	public BtnCreator()
	{
		super("카카오 버튼 생성");
		attachment = new Attachment();
		
		// With no layout manager, each component's size and place come from its setBounds call
		// alone.
		setLayout(null);
		
		lbBtnName = new JLabel("버튼명");
		lbBtnType = new JLabel("버튼 타입");
		lbBtnMUrl = new JLabel("MUrl");
		lbBtnPCUrl = new JLabel("PcUrl");
		lbBtnAosScheme = new JLabel("Aos");
		lbBtnIosScheme = new JLabel("Ios");
		lbBtnMakeType = new JLabel("생성타입");
		lbBtnMakeType.setBounds(20, 20, 100, 20);
		
		lbBtnName.setBounds(20, 50, 100, 20);
		lbBtnType.setBounds(20, 80, 100, 20);
		lbBtnMUrl.setBounds(20, 110, 100, 20);
		lbBtnMUrl.setVisible(false);
		lbBtnPCUrl.setBounds(20, 140, 100, 20);
		lbBtnPCUrl.setVisible(false);
		// The Android and iOS rows share the y positions of the mobile and PC URL rows; the type
		// listener keeps only one of the two pairs visible.
		lbBtnAosScheme.setBounds(20, 110, 100, 20);
		lbBtnAosScheme.setVisible(false);
		lbBtnIosScheme.setBounds(20, 140, 100, 20);
		lbBtnIosScheme.setVisible(false);
		
		add(lbBtnName);
		add(lbBtnType);
		add(lbBtnMUrl);
		add(lbBtnPCUrl);
		add(lbBtnAosScheme);
		add(lbBtnIosScheme);
		add(lbBtnMakeType);
		
		
		txtBtnName = new JTextField(20);
		txtBtnMUrl = new JTextField(200);
		txtBtnPCUrl = new JTextField(200);
		txtBtnAosScheme = new JTextField(200);
		txtBtnIosScheme = new JTextField(200);
		
		chMakeType = new Choice();
		chMakeType.setBounds(120, 20, 150, 20);
		chMakeType.add("1. Format String");
		chMakeType.add("2. JSON");
		chMakeType.add("3. XML");
		chMakeType.addItemListener(new ItemListener() 
		{
			@Override
			public void itemStateChanged(ItemEvent arg0) 
			{
				// Nothing is rendered until a button exists, since the list is null before the
				// first add.
				if(attachment.getBtnListSize()<=0)
					return;
				
				// Indices 0 to 2 follow the order the items were added above: format string, JSON,
				// XML.
				switch(chMakeType.getSelectedIndex())
				{
				case 0:/*1. Format String*/
					txtResult.setText(attachment.toFormatString());
					break;
				case 1:/*2. JSON*/
					txtResult.setText(attachment.toJson());
					break;
				case 2:/*3. XML */
					txtResult.setText(attachment.toXml());
					break;
				}
				
				drawBtns();
			}
		});
		
		chType = new Choice();
		chType.add("배송조회");
		chType.add("웹링크");
		chType.add("앱링크");
		chType.add("봇키워드");
		chType.add("메시지 전달");
		chType.addItemListener(new ItemListener() 
		{
	
			@Override
			public void itemStateChanged(ItemEvent arg0) 
			{
				System.out.println(chType.getSelectedItem());
				// Indices 0, 3 and 4 are the types that take only a name. Each branch clears the
				// name and every field it hides, so text typed for an earlier type never reaches
				// the next add.
				switch(chType.getSelectedIndex())
				{
				case 0:
				case 3:
				case 4:
					lbBtnMUrl.setVisible(false);
					lbBtnPCUrl.setVisible(false);
					lbBtnAosScheme.setVisible(false);
					lbBtnIosScheme.setVisible(false);
					
					
					txtBtnName.setText("");
					txtBtnMUrl.setText("");
					txtBtnPCUrl.setText("");
					txtBtnAosScheme.setText("");
					txtBtnIosScheme.setText("");
					
					txtBtnMUrl.setVisible(false);
					txtBtnPCUrl.setVisible(false);
					txtBtnAosScheme.setVisible(false);
					txtBtnIosScheme.setVisible(false);
					break;
				case 1:/*Web Link*/
					lbBtnAosScheme.setVisible(false);
					lbBtnIosScheme.setVisible(false);
					
					txtBtnAosScheme.setText("");
					txtBtnIosScheme.setText("");

					txtBtnAosScheme.setVisible(false);
					txtBtnIosScheme.setVisible(false);

					txtBtnName.setText("");
					
					lbBtnMUrl.setVisible(true);
					lbBtnPCUrl.setVisible(true);
					
					txtBtnMUrl.setVisible(true);
					txtBtnPCUrl.setVisible(true);
					
					
					break;
				case 2:/*App Link*/

					
					lbBtnMUrl.setVisible(false);
					lbBtnPCUrl.setVisible(false);

					txtBtnName.setText("");
					txtBtnMUrl.setText("");
					txtBtnPCUrl.setText("");
					
					txtBtnMUrl.setVisible(false);
					txtBtnPCUrl.setVisible(false);

					lbBtnAosScheme.setVisible(true);
					lbBtnIosScheme.setVisible(true);
					

					
					txtBtnAosScheme.setVisible(true);
					txtBtnIosScheme.setVisible(true);
					
					break;
				}
			}
		});
		
		txtBtnName.setBounds(120, 50, 150, 20);
		chType.setBounds(120, 80, 150, 20);
		txtBtnMUrl.setBounds(120, 110, 250, 20);
		txtBtnMUrl.setVisible(false);
		txtBtnPCUrl.setBounds(120, 140, 250, 20);
		txtBtnPCUrl.setVisible(false);
		txtBtnAosScheme.setBounds(120, 110, 250, 20);
		txtBtnAosScheme.setVisible(false);
		txtBtnIosScheme.setBounds(120, 140, 250, 20);
		txtBtnIosScheme.setVisible(false);
		
		add(txtBtnMUrl);
		add(txtBtnPCUrl);
		add(txtBtnAosScheme);
		add(txtBtnIosScheme);
		add(txtBtnName);
		add(chType);
		add(chMakeType);
		
		btnAdd = new Button("추가");
		btnClear = new Button("Clear");
		btnRemove = new Button("-");
		btnAdd.setBounds(80, 170, 50, 20);
		btnClear.setBounds(160, 170, 50, 20);
		btnRemove.setBounds(240, 170, 50, 20);
		
		add(btnAdd);
		add(btnClear);
		add(btnRemove);

		btnAdd.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				// Five is the most this window allows; the cap is checked before any input is
				// read.
				if(attachment.getBtnListSize() == 5)
				{
					JOptionPane.showMessageDialog(null, "버튼은 5개까지만 추가 가능합니다.");
					return;
				}
				
				KkoBtnInfo btnInfo = new KkoBtnInfo();
				
				if(txtBtnName.getText() == null || txtBtnName.getText().compareTo("")==0)
				{
					JOptionPane.showMessageDialog(null, "버튼 이름을 입력하여야 합니다.");
					return;
				}
				btnInfo.setName(txtBtnName.getText());
				
				// Index to code: 0 gives DS, 3 BK, 4 MD, 1 WL and 2 AL. toFormatString and toXml
				// branch on WL and AL to choose the extra fields.
				if(chType.getSelectedIndex()==0||chType.getSelectedIndex()==3||chType.getSelectedIndex()==4)
				{
					if(chType.getSelectedIndex()==0)
					{
						btnInfo.setType("DS");
					}
					else if(chType.getSelectedIndex()==3)
					{
						btnInfo.setType("BK");
					}
					else if(chType.getSelectedIndex()==4)
					{
						btnInfo.setType("MD");
					}
				}
				else if(chType.getSelectedIndex()==1)
				{
					btnInfo.setType("WL");
					if(txtBtnMUrl.getText() == null || txtBtnMUrl.getText().compareTo("")==0)
					{
						JOptionPane.showMessageDialog(null, "Mobile URL 을 입력하여야 합니다.");
						return;
					}
					else
					{
						if(txtBtnMUrl.getText().startsWith("http")==false)
						{
							JOptionPane.showMessageDialog(null, "URL은 http 또는 https 로 시작하여야 합니다.");
							return;
						}
					}
					btnInfo.setUrlMobile(txtBtnMUrl.getText());
					
					if(txtBtnPCUrl.getText() == null || txtBtnPCUrl.getText().compareTo("")==0)
					{
						JOptionPane.showMessageDialog(null, "PC URL 을 입력하여야 합니다.");
						return;
					}
					else
					{
						if(txtBtnPCUrl.getText().startsWith("http")==false)
						{
							JOptionPane.showMessageDialog(null, "URL은 http 또는 https 로 시작하여야 합니다.");
							return;
						}
					}
					btnInfo.setUrlPC(txtBtnPCUrl.getText());

				}
				else if(chType.getSelectedIndex()==2)
				{
					btnInfo.setType("AL");
					
					if(txtBtnAosScheme.getText() == null || txtBtnAosScheme.getText().compareTo("")==0)
					{
						JOptionPane.showMessageDialog(null, "Android Scheme 을 입력하여야 합니다.");
						return;
					}
					btnInfo.setSchemeAos(txtBtnAosScheme.getText());
					
					if(txtBtnIosScheme.getText() == null || txtBtnIosScheme.getText().compareTo("")==0)
					{
						JOptionPane.showMessageDialog(null, "IOS Scheme 을 입력하여야 합니다.");
						return;
					}
					btnInfo.setSchemeIos(txtBtnIosScheme.getText());
				}
				
				// Reached only when every check for the chosen type has passed; each early return
				// above discards btnInfo without adding it.
				attachment.addBtnInfo(btnInfo);
				
				// Same rendering switch as the format choice listener; the list is non-empty here,
				// so no size check is needed.
				switch(chMakeType.getSelectedIndex())
				{
				case 0:/*1. Format String*/
					txtResult.setText(attachment.toFormatString());
					break;
				case 1:/*2. JSON*/
					txtResult.setText(attachment.toJson());
					break;
				case 2:/*3. XML */
					txtResult.setText(attachment.toXml());
					break;
				}
				
				drawBtns();
			}
		});
		
		btnClear.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				// Setting the list to null empties the attachment, and the next add creates a
				// fresh list.
				attachment.setBtnList(null);
				txtResult.setText("");
				drawBtns();
			}
			
		});
		
		btnRemove.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				// Removal runs first so both the preview and the text reflect the shortened list.
				// When the list is empty, the text is cleared instead of rendered.
				attachment.removeBtn();
				drawBtns();
				
				switch(chMakeType.getSelectedIndex())
				{
				case 0:/*1. Format String*/
					if(attachment.getBtnListSize() == 0)
					{
						txtResult.setText("");
					}
					else
					{
						txtResult.setText(attachment.toFormatString());
					}
					break;
				case 1:/*2. JSON*/
					if(attachment.getBtnListSize() == 0)
					{
						txtResult.setText("");
					}
					else
					{
						txtResult.setText(attachment.toJson());
					}
					
					break;
				case 2:/*3. XML */
					if(attachment.getBtnListSize() == 0)
					{
						txtResult.setText("");
					}
					else
					{
						txtResult.setText(attachment.toXml());
					}
					
					break;
				}
				
				
			}
			
		});
		
		// Created after the listeners that use it. They read the field only when an event fires,
		// which is after the constructor has finished.
		txtResult = new JTextArea();
		txtResult.setBounds(20, 230, 760, 200);
		txtResult.setBackground(new Color(192,192,192));
		txtResult.setEditable(false);
		txtResult.setLineWrap(true);
		add(txtResult);
		
		setSize(800,470);
		setResizable(false);
		setVisible(true);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * Takes every recorded preview button off the frame. Then, if the attachment has buttons, it
	 * adds one per entry labelled with its name at x 450, starting at y 20 and stepping 40. Five
	 * buttons therefore sit at y 20, 60, 100, 140 and 180, each 30 high.
	 */
	private void drawBtns()
	{
		for(int i=0;i<btns.size();i++)
		{
			Button btn = btns.get(i);
			remove(btn);
		}
		
		if(attachment.getBtnListSize() <= 0)
			return;
			
		ArrayList<KkoBtnInfo> list = attachment.getList();
		int size = list.size();
		
		int x = 450;
		int y = 20;
		int w = 200;
		int h = 30;
		
		int yAdd = 0;
		
		for(int i=0;i<size;i++)
		{
			KkoBtnInfo info = list.get(i);
			Button btn = new Button(info.getName());
			btn.setBounds(x, y + yAdd, w, h);
			btn.setBackground(new Color(255,255,255));
			btn.setForeground(new Color(0,0,100));
			btn.setVisible(true);
			add(btn);
			yAdd+=40;
			
			btns.add(btn);
		}
		
	}
	public static void main(String[] args) 
	{
		new BtnCreator();
	}

}
