/*
 * Handles taps on the ten valves of the water puzzle. processUp maps a tap to a valve index, flips
 * that valve's flag, has calculateResult derive the four pipe flow flags, then builds a Result
 * with text, an animation and, once solved, an action. generateAnimation and the pipe texture
 * update both read the flow flags, so they must run after calculateResult. Valve and flow flags
 * persist on this instance between taps.
 */
package com.melvinex.questengine.logic.puzzles;

import android.view.MotionEvent;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * Обработчик логики кнопок в задании "Water puzzle"
 *
 */
public class TubePuzzleProcessor {

	private boolean flowA, flowB, flowC;
	private boolean flowD=false;
	private QuestLogic logic;

    // Значения флагов клапанов
	private boolean  valve1, valve2, valve3, valve4, valve5,
					 valve6, valve7, valve8, valve9, valve10;
	/**
	 * Never changed in this class, so every path in calculateResult starts from an open source.
	 */
	private boolean sourceOn = true;
	
    // Координаты Z кранов на модели в игре
	private float []positions_z =  new float[] {628,603,578,578,503,
			                                    528,503,528,553,603};
	// Координаты Y кранов на модели в игре
	private float [] positions_y = new float[]  {70, 150,70,150,150,
                                                 150,70,70,70,70};
	
    // Трубы, текстура которых показывает, течёт ли по ним вода
	private ObjDrawable det_a;
	private ObjDrawable det_b;
	private ObjDrawable det_c;
	private ObjDrawable det_d;
	
	/**
	 * Valve index hit by the latest tap, 0-9, or -1 when no valve was hit or the wrench was not
	 * selected; reset at the start of every processUp.
	 */
	int num = -1;
	
	/**
	 * Looks the pipes up by name in the current location, so it must be constructed while the
	 * puzzle location is current.
	 */
	public TubePuzzleProcessor(QuestLogic logic){
		this.logic = logic;
		det_a = (ObjDrawable)logic.getCurrentLocation().getObjectByName("det_a");
		det_b = (ObjDrawable)logic.getCurrentLocation().getObjectByName("det_b");
		det_c = (ObjDrawable)logic.getCurrentLocation().getObjectByName("det_c");
		det_d = (ObjDrawable)logic.getCurrentLocation().getObjectByName("det_d");
	}

    /**
     * Метод обработки нажатия экрана по вентилям
     */
	public void processUp(MotionEvent e){
		Result res = new Result();
		AnimationLine animationLine = new AnimationLine();
		animationLine.setLogic(logic);
		boolean value = false;
		//
		float tapX =e.getX();
		float tapY =e.getY();
		//
		float scale_x = logic.getDisplaySize().x/854f;
		float scale_y = logic.getDisplaySize().y/480f;
		//
		num = -1;
		res.setTogo(logic.getCurrentNode());
        // Если головоломка уже решена
        if (logic.getTrigger(23).get()) {
            res.setText("我已经解决了! ");  // "Я уже решил!"

        } else if (logic.getInventory().getSelectedItemId()==4){// Если выбран гаечный ключ
            // Зоны вентилей в координатах экрана 854x480
            System.out.println("已选择的kluch");
			// X ranges are half-open and do not overlap, so at most one valve matches per row; a
			// tap outside every zone leaves num at -1 and the result gets no text.
			if (tapY>=194*scale_y&&(tapY<=235*scale_y))
				{System.out.println("最高行");
				if (tapX>=274*scale_x&&(tapX<344*scale_x))
					{
					num = 1;
					}
				if (tapX>=344*scale_x&&(tapX<410*scale_x))
					{
					num = 3;
					}
				if (tapX>=477*scale_x&&(tapX<542*scale_x))
					{
					num = 5;
					}
				if (tapX>=542*scale_x&&(tapX<612*scale_x))
					{
					num = 4;
					}
				}
			if (tapY>=412*scale_y&&(tapY<=458*scale_y))
			{
			if (tapX>=204*scale_x&&(tapX<274*scale_x))
				{
				num = 0;
				}
			if (tapX>=274*scale_x&&(tapX<344*scale_x))
				{
				num = 9;
				}
			if (tapX>=344*scale_x&&(tapX<410*scale_x))
				{
				num = 2;
				}
			if (tapX>=410*scale_x&& (tapX<477*scale_x))
				{
				num = 8;
				}
			if (tapX>=477*scale_x&&(tapX<542*scale_x))
				{
				num = 7;
				}
			if (tapX>=542*scale_x&& (tapX<612*scale_x))
				{
				num = 6;
				}
			}
		} else {
            res.setText("我需要个扳手来拧动它."); //  "Мне нужен гаечный ключ, чтобы повернуть его."
        }
		System.out.println("数字是: "+ num); //   "Номер:"
		// Without a hit, no valve, texture, animation or trigger changes, and only the text
		// reaches processResult.
		if (num!=-1){			
			switch(num){
							
				case 0: valve1 = !valve1; value = valve1; break; // Флаг положения вентиля изменился!
				case 1: valve2 = !valve2; value = valve2; break;
				case 2: valve3 = !valve3; value = valve3; break;
				case 3: valve4 = !valve4; value = valve4; break;
				case 4: valve5 = !valve5; value = valve5; break;
				case 5: valve6 = !valve6; value = valve6; break;
				case 6: valve7 = !valve7; value = valve7; break;
				case 7: valve8 = !valve8; value = valve8; break;
				case 8: valve9 = !valve9; value = valve9; break;
				case 9: valve10 = !valve10; value = valve10; break;
				}
			// Flows are recomputed before the animation is built, because generateAnimation picks
			// its sound from the new flow flags.
			calculateResult();
			AnimationQueue q = generateAnimation(num, value);
			animationLine.addAnimation(q, "3", "inv");
			if (flowA) det_a.setTextureId(40); else det_a.setTextureId(39);
			if (flowB) det_b.setTextureId(40); else det_b.setTextureId(39);
			if (flowC) det_c.setTextureId(40); else det_c.setTextureId(39);
			if (flowD) det_d.setTextureId(40); else det_d.setTextureId(39);
			// By calculateResult this needs valves 4, 7, 8 and 10 open and 1, 2, 3, 5, 6 and 9
			// closed, where valveN is index N-1.
			if (!flowA&&!flowB&&!flowC&&flowD) {
				logic.getTrigger(23).set(true);
				res.setText("很好现在水只会流进烧水器了"); // "Хорошо, теперь вода идёт только в котёл."
				Action act = new Action(logic);
				act.addDeletionItem(logic.getInventory().getItemById(4 /* Гаечный ключ */));
				res.setAction(act);
			}
			// The line is stored under id 99 and the result points at that same id, so the two
			// numbers must match.
			logic.setAnimation(99,animationLine);
			res.setAnimId(99);
		}		
		logic.processResult(res, true);
		
	}
	
	
	/**
	 * Builds two steps for valve index num: it is placed at its model position with its Z rotation
	 * at the old angle, then turned to the new one, 90 when opened and 0 when closed.
	 */
	private AnimationQueue generateAnimation(int num,boolean open ){
		
		AnimationQueue q = new AnimationQueue();
		
		Animation anim = new Animation(1000,3);
		AnimationParameter param1 = new AnimationParameter(AnimationParameter.POSITION,new Point3D(50,positions_y[num],positions_z[num]));
		AnimationParameter param2 = new AnimationParameter(AnimationParameter.ROTATION,new Point3D(0,90,open ? 0 : 90));
		anim.addAnimationParameter(param1);
		anim.addAnimationParameter(param2);
		q.addAnimation(anim);
		
		Animation anim1 = new Animation(2000,3);
		AnimationParameter param3 = new AnimationParameter(AnimationParameter.ROTATION,new Point3D(0,90,open ? 90 : 0));
		anim1.addAnimationParameter(param3);

		if (flowA||flowB||flowC||flowD) anim1.setSfx(SoundPoolSoundManager.TUBEWATER);
		q.addAnimation(anim1);
		return q;
	}
	
	/**
	 * Chains valves from the source: t2 passes valve7, t3 adds valve8, t1 adds valve10. B flows
	 * through valve3 or t3 and valve9, A through valve1 or t1 and valve2, D through t1 and valve4,
	 * C through t2 and valve6 or D and valve5. Example: only valves 7 and 6 open gives t2 true and
	 * t3 false, so only C flows.
	 */
	private void calculateResult(){
		boolean t1, t2,t3;
		boolean a1,a2;
		boolean b1,b2;
		boolean c1,c2;
		
		t2 = valve7&&sourceOn;
		t3 = valve8&&t2;

		b1=valve9&&t3;
		b2=valve3&&sourceOn;
		flowB = b1||b2;
				
		t1 = t3&&valve10;
		a1=valve1&&sourceOn;
		a2 = valve2&&t1;
		flowA = a1||a2;
		
		flowD = t1&&valve4;
		c2=t2&&valve6;
		c1=flowD&&valve5;
		flowC = c1||c2;
	
	}
	
	
	
}
