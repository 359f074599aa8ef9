/*
 * Walks a directory store of crawled product JSON files and indexes them into Elasticsearch under
 * the index name "reliance". insertAll descends through tenant folders, then product-type folders,
 * then one folder per product, and insertProduct(File) handles each product file. For each one it
 * adds a product document, then a tenant e-commerce page, brand pages, a manual and reviews as
 * "page" documents, each followed by child attribute and section documents parented to the new
 * page's id. Source URLs come from user-defined file attributes read through MetadataOperations,
 * and a page is skipped when IndexManager already holds one with the same product id, type and
 * source URL. updateProperties must have run before any insert, since every path is resolved
 * against the configured store root, and progress is appended to a log file inside that root.
 */
package com.lornenia.holmes;

import com.lornenia.holmes.elasticsearch.IndexManager;
import com.lornenia.holmes.elasticsearch.impl.ElasticSearchClient;
import com.lornenia.nectar.models.DocumentContent;
import com.lornenia.nectar.models.Paragraph;
import com.lornenia.nectar.models.json.Brand;
import com.lornenia.nectar.models.json.FAQDocument;
import com.lornenia.nectar.models.json.FAQuestionAnswer;
import com.lornenia.nectar.models.json.JSONDocumentContent;
import com.lornenia.nectar.models.json.KeyValueRow;
import com.lornenia.nectar.models.json.Manual;
import com.lornenia.nectar.models.json.Page;
import com.lornenia.nectar.models.json.ParaSection;
import com.lornenia.nectar.models.json.Product;
import com.lornenia.nectar.models.json.Review;
import com.lornenia.nectar.models.json.Section;
import com.lornenia.nectar.models.json.Tenant;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Named;

import org.apache.http.util.TextUtils;
import org.apache.log4j.Logger;
import org.elasticsearch.action.index.IndexResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.env.Environment;

@Named
public class JsonStoreInsertor
{
	@Autowired
	private Environment env;
	@Autowired
	private ElasticSearchClient client;
	@Autowired
	private IndexManager indexManager;
	/**
	 * Only getProductFromStore is used here, to map a product URL to its file in the store.
	 */
	@Autowired
	@Qualifier("jsonStoreHelper")
	JsonStoreManager manager;
	
	/**
	 * Root of the store; every folder name below is resolved relative to it.
	 */
	private File jsonStoreDir;
	/**
	 * Folder under the root holding per-product brand pages, manuals and reviews, keyed by product
	 * folder name; insertAll also skips it as a tenant.
	 */
	private String productInfoFolderName;
	private String manualFolderName;
	private String reviewsFolderName;
	/**
	 * Folder under the root holding one subfolder of FAQ files per tenant name; insertAll skips it
	 * as a tenant.
	 */
	private String faqFolderName;
	
	/**
	 * One mapper is shared for parsing store files and for serialising every document sent to the
	 * index.
	 */
	private ObjectMapper mapper = new ObjectMapper();
	/**
	 * Lives inside the store root as ES-Insertion-logs, which is why insertAll must skip that name
	 * when listing tenants.
	 */
	private File logFile;
	
	static final Logger LOG = Logger.getLogger(JsonStoreInsertor.class
			.getName());
	
	/**
	 * Runs once after injection, so env is already set; a missing jsonStoreDir property makes new
	 * File(null) throw NullPointerException, while the other missing names just stay null.
	 */
	@PostConstruct
	public void updateProperties()
	{
		this.jsonStoreDir = new File(env.getProperty("jsonStoreDir"));
		this.productInfoFolderName = env.getProperty("productInfoFolderName");
		this.manualFolderName = env.getProperty("manualFolderName");
		this.reviewsFolderName = env.getProperty("reviewsFolderName");
		this.faqFolderName = env.getProperty("faqFolderName");
		this.logFile = new File(this.jsonStoreDir, "ES-Insertion-logs");
	}
	
	public void insertAll() throws FileNotFoundException
	{
		// listFiles returns null when the root is missing or not a directory; an empty root is
		// treated the same way and raises FileNotFoundException.
		if(this.jsonStoreDir.listFiles() != null && this.jsonStoreDir.listFiles().length > 0)
		{
			for(File tenantFolder: this.jsonStoreDir.listFiles())
			{
				// Store-level folders and the log file share the root with tenant folders, so they
				// are skipped by name; every other entry, file or folder, is taken as a tenant.
				if(!(tenantFolder.getName().equals(this.productInfoFolderName)) &&
						!(tenantFolder.getName().equals(this.logFile.getName())) &&
						!(tenantFolder.getName().equals("store-logs")) &&
						!(tenantFolder.getName().equals(this.faqFolderName)))
				{
					// The entry name is upper-cased before ETenant.valueOf, so a folder named
					// "shop" must match a constant SHOP.
					insertAllFromTenant(ETenant.valueOf(tenantFolder.getName().toUpperCase()));
				}
			}
		}
		else
		{
			throw new FileNotFoundException("File not found at the specified location");
		}
	}
	
	public void insertAllFromTenant(ETenant tenant) throws FileNotFoundException
	{
		File dir = new File(this.jsonStoreDir, tenant.getName());
		if(dir.exists() && dir.isDirectory())
		{
			File[] productTypesFolders = dir.listFiles();
			for(File productTypeFolder: productTypesFolders)
			{
				// Every child entry, whatever its kind, is passed on as a product-type folder
				// whose name ProductType.getProductType maps to a type.
				insertProductTypeFromTenant(tenant, ProductType.getProductType(productTypeFolder.getName()));
			}
		}
		else
		{
			throw new FileNotFoundException("File not found at the specified location");
		}
	}
	
	public void insertProductTypeFromTenant(ETenant tenant, ProductType productType) throws FileNotFoundException
	{		
		// Builds tenant/productType relative to the root from the two getName values, matching the
		// folder names insertAll and insertAllFromTenant walked.
		String location = tenant.getName() + System.getProperty("file.separator") + productType.getName();
		File dir = new File(this.jsonStoreDir, location);
		if(dir.exists() && dir.isDirectory())
		{
			File[] files = dir.listFiles();
			for(File file: files)
			{
				// Each product lives in its own folder holding a JSON file of the same name, so
				// folder "tv-42" yields tv-42/tv-42.json.
				String fileName = file.getName() + ".json";
				insertProduct(tenant, productType, new File(file, fileName));
			}
		}
		else
		{
			throw new FileNotFoundException("File not found at the specified location");
		}		
	}
	
	/**
	 * Entry point for one product by URL: the manager resolves the file, and a
	 * FileNotFoundException is logged and swallowed, so the caller gets no signal.
	 */
	public void insertProduct(ETenant tenant, ProductType productType, String productUrl)
	{
		try
		{
			File productFile = this.manager.getProductFromStore(tenant, productType, productUrl);
			insertProduct(tenant, productType, productFile);
		}
		catch(FileNotFoundException f)
		{
			LOG.debug("FileNotFoundException: " + f.getMessage());
			f.printStackTrace();
		}
	}
	
	/**
	 * Indexes one product file and every related page; the method stops at the first parse or I/O
	 * failure and leaves whatever was already inserted in the index.
	 */
	public void insertProduct(ETenant tenant, ProductType productType, File productFile)
	{
		try
		{
			// Without an own_url attribute on the file, the product is skipped entirely and
			// nothing is logged.
			String productUrl = MetadataOperations.getOwnUrl(productFile.getAbsolutePath());
			if(productUrl != null)
			{
				String productId = Utils.getProductIdFromUrl(productUrl, tenant);
				// The product folder name serves as the product name and as the key into the
				// product-info folder below.
				String productName = productFile.getParentFile().getName();
				Product product = new Product();
				product.setId(productId);
				product.setName(productName);
				// The product document is inserted only once per id, but the pages below are still
				// processed when it already exists, each with its own existence check.
				if(!this.client.documentExists("reliance", "product", "id", productId))
				{
					IndexResponse response = this.client.insertElasticSearchDoc("product", this.mapper.writeValueAsString(product), "reliance");
					if(response.isCreated())
						Utils.writeToLogFile(this.logFile, "Inserted product " + productId + " with id: " + response.getId() );
				}
				else
				{
					Utils.writeToLogFile(this.logFile, "Product with id " + productId + " already exists");
					LOG.debug("Product with id " + productId + " already exists");
				}
				// The product file is parsed only after the product document is handled, so a
				// malformed file still leaves its product document indexed.
				JSONDocumentContent content = this.mapper.readValue(productFile, JSONDocumentContent.class);
				Tenant pageTenant = new Tenant(tenant.getName());
				insertEcommercePage(pageTenant, productType, productId, content);
				// The linked_url attribute selects the layout of the product-info folder: when it
				// is set, fixed file locations are used; when it is empty or absent, the folder is
				// scanned.
				String brandPageUrl = MetadataOperations.getLinkedUrl(productFile.getAbsolutePath());
				if(!TextUtils.isEmpty(brandPageUrl))
				{
					// A linked URL that does not contain the tenant name is treated as a brand
					// page, read from productInfo/productName under the same file name as the
					// product file.
					if(!brandPageUrl.contains(tenant.getName()))
					{
						String brandPageFileLocation = this.productInfoFolderName + System.getProperty("file.separator") + 
								productName + System.getProperty("file.separator") + productFile.getName();
						File brandPageFile = new File(this.jsonStoreDir, brandPageFileLocation);
						Brand brand = new Brand(brandPageUrl);
						insertBrandPage(brand, productType, productId, this.mapper.readValue(brandPageFile, JSONDocumentContent.class));
					}
					// The manual and the reviews are looked up whether or not a brand page was
					// inserted, and the manual must be a file named exactly Product Manual.json.
					String manualLocation = this.productInfoFolderName + System.getProperty("file.separator") + 
							productName + System.getProperty("file.separator") + this.manualFolderName + 
							System.getProperty("file.separator") + "Product Manual.json";
					File manualFile = new File(this.jsonStoreDir, manualLocation);
					if(manualFile.exists())
					{
						// Manuals are parsed as DocumentContent, which supplies the title, page
						// count and paragraph list, not as the JSONDocumentContent used for pages.
						DocumentContent manualContent = this.mapper.readValue(manualFile, DocumentContent.class);
						if(manualContent != null)
						{
							Manual manual = new Manual();
							if(manualContent.getTitle() != null)
								manual.setTitle(manualContent.getTitle());
							manual.setPages(manualContent.getNoOfPages());
							manual.setSource(MetadataOperations.getOwnUrl(manualFile.getAbsolutePath()));
							insertManual(manual, productType, productId, manualContent);
						}
					}
					else
					{
						LOG.debug("No manual found for the product: " + productName);
					}
					// Every entry whose name contains ".json" anywhere is parsed as a review, and
					// each gets its source from its own own_url attribute.
					String reviewsLocation = this.productInfoFolderName + System.getProperty("file.separator") + 
							productName + System.getProperty("file.separator") + this.reviewsFolderName;
					File reviewsFolder = new File(this.jsonStoreDir, reviewsLocation);
					if(reviewsFolder.exists() && reviewsFolder.isDirectory())
					{
						for(File reviewFile: reviewsFolder.listFiles())
						{
							if(reviewFile.getName().contains(".json"))
							{
								Review review = new Review();
								review.setSource(MetadataOperations.getOwnUrl(reviewFile.getAbsolutePath()));
								insertReviewPage(review, productType, productId, this.mapper.readValue(reviewFile, JSONDocumentContent.class));
							}
						}
					}
				}
				else
				{
					// Without a linked URL, every .json file in the product-info folder is taken
					// as a brand page, and subfolders named exactly manual and reviews are read;
					// these literal names are matched, not the configured folder names.
					String otherFolderLocation = this.productInfoFolderName + System.getProperty("file.separator") + 
							productName + System.getProperty("file.separator");
					File otherFolder = new File(this.jsonStoreDir, otherFolderLocation);
					if(otherFolder.exists() && otherFolder.isDirectory())
					{
						for(File file: otherFolder.listFiles())
						{
							if(file.getName().contains(".json"))
							{
								String url = MetadataOperations.getOwnUrl(file.getAbsolutePath());
								Brand brand = new Brand(url);
								insertBrandPage(brand, productType, productId, this.mapper.readValue(file, JSONDocumentContent.class));
							}
							else if(file.getName().equals("manual") && file.listFiles().length > 0)
							{
								// Only the first listed entry is read, and File.listFiles gives no
								// ordering guarantee. An empty manual folder is passed over.
								File manualFile = file.listFiles()[0];
								DocumentContent manualContent = this.mapper.readValue(manualFile, DocumentContent.class);
								if(manualContent != null)
								{
									Manual manual = new Manual();
									if(manualContent.getTitle() != null)
										manual.setTitle(manualContent.getTitle());
									manual.setPages(manualContent.getNoOfPages());
									manual.setSource(MetadataOperations.getOwnUrl(manualFile.getAbsolutePath()));
									insertManual(manual, productType, productId, manualContent);
								}
							}
							else if(file.getName().equals("reviews"))
							{
								for(File reviewFile: file.listFiles())
								{
									if(reviewFile.getName().contains(".json"))
									{																	
										Review review = new Review();
										review.setSource(MetadataOperations.getOwnUrl(reviewFile.getAbsolutePath()));
										insertReviewPage(review, productType, productId, this.mapper.readValue(reviewFile, JSONDocumentContent.class));
									}
								}
							}
						}
					}
				}				
			}
		} catch(JsonMappingException jme)
		{
			// Both Jackson exception types extend IOException, so they have to be caught before
			// the general IOException clause or the code would not compile.
			LOG.debug("JsonMappingException: " + jme.getMessage());
			LOG.error(jme.getMessage(),jme);
		} catch(JsonGenerationException jge)
		{
			LOG.debug("JsonGenerationException: " + jge.getMessage());
			LOG.error(jge.getMessage(),jge);
		} catch(IOException io)
		{
			LOG.debug("IOException: " + io.getMessage());
			io.printStackTrace();
		}
	}
	
	/**
	 * Public so a tenant page can be indexed on its own; the page is deduplicated on product id,
	 * type tenant_product_page and the parsed source URL.
	 */
	public void insertEcommercePage(Tenant tenant, ProductType productType, String productId, JSONDocumentContent content) throws JsonMappingException, JsonGenerationException, IOException
	{
		Page page = new Page();
		page.setType("tenant_product_page");
		page.setTenant(tenant);
		page.setProductId(productId);
		page.setProductTypeId(productType.getName());
		page.setSourceUrl(content.getSourceURL());
		
		if(!this.indexManager.pageDocumentExists(productId, "tenant_product_page", content.getSourceURL()))
		{
			// The child documents go under the returned id whatever isCreated reports; isCreated
			// only controls the log line.
			IndexResponse pageResponse = this.client.insertElasticSearchDoc("page", this.mapper.writeValueAsString(page), "reliance");
			if(pageResponse.isCreated())
				Utils.writeToLogFile(this.logFile, "Inserted E-commerce page for " + productId + " with id: " + pageResponse.getId());
			insertAttributesAndSections(content, pageResponse.getId());
		}
		else
		{
			Utils.writeToLogFile(this.logFile, "E-commerce Page with productid: " + productId + " already exists.");
			LOG.debug("E-commerce Page with productid: " + productId + " already exists");
		}
	}
	
	/**
	 * Works like insertEcommercePage but types the page brand_product_page and attaches a Brand
	 * instead of a Tenant.
	 */
	private void insertBrandPage(Brand brand, ProductType productType, String productId, JSONDocumentContent content) throws JsonMappingException, JsonGenerationException, IOException
	{
		Page page = new Page();
		page.setProductId(productId);
		page.setBrand(brand);
		page.setType("brand_product_page");
		page.setProductTypeId(productType.getName());
		page.setSourceUrl(content.getSourceURL());
		
		if(!this.indexManager.pageDocumentExists(productId, "brand_product_page", content.getSourceURL()))
		{
			IndexResponse pageResponse = this.client.insertElasticSearchDoc("page", this.mapper.writeValueAsString(page), "reliance");
			if(pageResponse.isCreated())
				Utils.writeToLogFile(this.logFile, "Inserted Brand page for " + productId + " with id: " + pageResponse.getId());
			insertAttributesAndSections(content, pageResponse.getId());
		}
		else
		{
			Utils.writeToLogFile(this.logFile, "Brand Page with productid: " + productId + " already exists.");
			LOG.debug("Brand Page with productid: " + productId + " already exists");
		}
	}
	
	/**
	 * A manual has no attributes or sections of its own, so the whole manual becomes one section
	 * under the page; deduplication uses the manual file's own_url, not any URL inside the
	 * content.
	 */
	private void insertManual(Manual manual, ProductType productType, String productId, DocumentContent content) throws JsonMappingException, JsonGenerationException, IOException
	{
		Page page = new Page();
		page.setProductId(productId);
		page.setType("manual");
		page.setManual(manual);
		page.setProductTypeId(productType.getName());
		page.setSourceUrl(manual.getSource());
		
		if(!this.indexManager.pageDocumentExists(productId, "manual", manual.getSource()))
		{
			IndexResponse pageResponse = this.client.insertElasticSearchDoc("page", this.mapper.writeValueAsString(page), "reliance");
			if(pageResponse.isCreated())
				Utils.writeToLogFile(this.logFile, "Inserted Manual page for " + productId + " with id: " + pageResponse.getId());
			
			ParaSection section = new ParaSection();
			section.setHeading(content.getTitle());
			List<String> paragraphs = new ArrayList<String>();
			// Paragraphs that are blank after trimming are dropped: "  " is skipped, while " text
			// " is kept untrimmed.
			for(Paragraph paragraph: content.getParagraphs())
			{
				if(paragraph.getContent().trim().length() > 0)
					paragraphs.add(paragraph.getContent());
			}
			section.setParagraphs(paragraphs);
			section.setSourceUrl(manual.getSource());
			// The section is inserted under the page id even when every paragraph was dropped,
			// leaving only the heading.
			this.client.insertElasticSearchDocWithParent("section", this.mapper.writeValueAsString(section), pageResponse.getId(), "reliance");
			Utils.writeToLogFile(this.logFile, "Inserted manual into sections for " + productId + " with parent-id: " + pageResponse.getId());
		}
		else
		{
			Utils.writeToLogFile(this.logFile, "Manual from: " + manual.getSource() + " with productid: " + productId + " already exists.");
			LOG.debug("Manual from: " + manual.getSource() + " with productid: " + productId + " already exists.");
		}
	}
	
	/**
	 * The Review carries the review file's own URL, while deduplication and the page source use
	 * the URL parsed from the content.
	 */
	private void insertReviewPage(Review review, ProductType productType, String productId, JSONDocumentContent content) throws JsonMappingException, JsonGenerationException, IOException
	{
		Page page = new Page();
		page.setProductId(productId);
		page.setType("review");
		page.setReview(review);
		page.setProductTypeId(productType.getName());
		page.setSourceUrl(content.getSourceURL());
		
		if(!this.indexManager.pageDocumentExists(productId, "review", content.getSourceURL()))
		{
			IndexResponse pageResponse = this.client.insertElasticSearchDoc("page", this.mapper.writeValueAsString(page), "reliance");
			if(pageResponse.isCreated())
				Utils.writeToLogFile(this.logFile, "Inserted Review page for " + productId + " with id: " + pageResponse.getId());
			insertAttributesAndSections(content, pageResponse.getId());
		}
		else
		{
			Utils.writeToLogFile(this.logFile, "Review from: " + review.getSource() + " with productid: " + productId + " already exists.");
			LOG.debug("Review from: " + review.getSource() + " with productid: " + productId + " already exists.");
		}
	}
	
	/**
	 * Writes each attribute and paragraph section as a child of parentPageId and stamps the page's
	 * source URL on each one, changing the passed content objects in place.
	 */
	private void insertAttributesAndSections(JSONDocumentContent content, String parentPageId) throws JsonMappingException, JsonGenerationException, IOException
	{
		List<KeyValueRow> attributes = content.getAttributes();
		if(attributes != null)
		{
			for(KeyValueRow currAttr: attributes)
			{
				// An attribute is skipped only when both key and value are empty; a key with an
				// empty value is still inserted.
				if((!TextUtils.isEmpty(currAttr.getKey())) || (!TextUtils.isEmpty(currAttr.getValue())))
				{
					currAttr.setSourceUrl(content.getSourceURL());
					this.client.insertElasticSearchDocWithParent("attribute", this.mapper.writeValueAsString(currAttr), parentPageId, "reliance");
				}
			}
			// This line is logged whenever the list is non-null, even if every row was skipped.
			Utils.writeToLogFile(this.logFile, "Inserted attributes for parent-id: " + parentPageId);
		}
		List<Section> sections = content.getSections();
		if(sections != null)
		{
			for(Section currSec: sections)
			{
				if(currSec instanceof ParaSection)
				{
					ParaSection paraSection = (ParaSection)currSec;
					// A section is skipped only when its heading is empty and its paragraph list
					// is null; an empty but non-null list is still inserted.
					if(!(TextUtils.isEmpty(paraSection.getHeading()) && paraSection.getParagraphs() == null))
					{
						currSec.setSourceUrl(content.getSourceURL());
						this.client.insertElasticSearchDocWithParent("section", this.mapper.writeValueAsString(currSec), parentPageId, "reliance");
					}
				}
				else
				{
					LOG.debug("ignored section which is not a para section");
				}
			}
			Utils.writeToLogFile(this.logFile, "Inserted sections (paragraphs) for parent-id: " + parentPageId);
		}
	}
	
	/**
	 * Indexes every question-answer pair from the tenant's FAQ folder as a separate faq document;
	 * no existence check is made here, unlike for pages.
	 */
	public void insertFaq(ETenant eTenant)
	{
		String location = this.faqFolderName + System.getProperty("file.separator") + eTenant.getName();
		File dir = new File(this.jsonStoreDir, location);
		if(dir.exists() && dir.isDirectory())
		{
			for(File faqFile: dir.listFiles())
			{
				if(faqFile.getName().contains(".json"))
				{
					// Failures are caught per file, so one unreadable file does not stop the
					// remaining ones.
					try {
						FAQDocument faqDocument = this.mapper.readValue(faqFile, FAQDocument.class);
						for(FAQuestionAnswer currQA: faqDocument.getFaqs())
						{
							this.client.insertElasticSearchDoc("faq", this.mapper.writeValueAsString(currQA), "reliance");
						}
						Utils.writeToLogFile(this.logFile, "Inserted faqs for: " + eTenant.getName() + " from " + faqFile.getName());
					} 
					catch (IOException e) {
						LOG.error(e.getMessage(), e);
					}				
				}
			}
		}
		else
		{
			// A missing folder is only noted in the insertion log; no exception reaches the
			// caller.
			Utils.writeToLogFile(this.logFile, "Faqs not found for " + eTenant.getName());
		}
	}
}
