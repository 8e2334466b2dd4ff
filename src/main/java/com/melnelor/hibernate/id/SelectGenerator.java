package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;

/**
 * 数据库触发器生成策略
 * GeneratedValue(generator="select",strategy=GenerationType.IDENTITY)
 */
public class SelectGenerator extends org.hibernate.id.SelectGenerator {

	/**
	 * An id already on the entity wins; the inherited select-based retrieval runs only for a null,
	 * empty-string or zero id.
	 */
	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)
        		|| (Number.class.isInstance(id) && ((Number) id).doubleValue() == 0)) {
        	id = super.generate(session, object);
        }
        return id;
    }
	
}
