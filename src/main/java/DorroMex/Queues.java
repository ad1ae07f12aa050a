/*
 * Keeps video frames in a bounded ring buffer: putQueue stores a clone at rear and getQueue
 * returns the frame at front, or null when the queue is empty, with both indices wrapping modulo
 * MAXQSIZE.
 */
package DorroMex;

import DorroMex.Apis.st_VideoFrame;

/**
 * 提供队列的一些基本操作
 *
 */
public class Queues{

	public final static int MAXQSIZE = 4096;	//最大队列长度
	private int front;	//头指针
	private int rear;	//尾指针
	public  st_VideoFrame[] base = new st_VideoFrame[MAXQSIZE+1];

	public Queues()
	{
		front=0;
		rear=0;
	}
	
	/**
	 * 获取队列的长度
	 * @return 队列的长度
	 */
	public int getLength()
	{  
	    // Adding MAXQSIZE keeps the difference non-negative after rear wraps; front 4090 and rear
	    // 5 give (5 - 4090 + 4096) % 4096 = 11.
	    return (rear-front+MAXQSIZE)%MAXQSIZE;  
	} 
	
	/**
	 * 从队列头取出数据单元
	 * @return 成功时返回视频帧，队列为空时返回null
	 */
	public synchronized st_VideoFrame getQueue() 		//出队列
	{  
		st_VideoFrame e;
	    if(front == rear)//判断是不是空队  
	    {  
	        return null;  
	    }  
	    else{  
	    	synchronized (this)
	    	{
	    		e=base[front];
	    		front = (front+1)%MAXQSIZE;
	    	}
	    	 
	    	return e;  
	    }  
	} 
	
	/**
	 * 将数据单元从队列尾存入
	 * @param e 存放视频帧
	 * @return 成功时返回0，队列已满时返回-1
	 */
	public int putQueue( st_VideoFrame e)  //入队列  
	{ 
		
	    // One slot always stays empty so that front == rear can mean empty, which caps the queue
	    // at 4095 frames.
	    if(front == (rear+1)%MAXQSIZE)    //判满  
	    {  
	        return -1;  
	    }  
	    else{  
	    	synchronized (this)
	    	{
	    		base[rear]=(st_VideoFrame) e.clone();
	    		rear=(rear+1)%MAXQSIZE;  
	    	}
	    	 
	        return 0;  //成功时返回0
	    }  
	} 
}
